// Stand-in.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public Item getItem() { return item; }
    public int getCount() { return count; }
    public boolean isEmpty() { return item == null || count <= 0; }
    /**
     * Counts can go below zero here; only isEmpty treats them as empty.
     */
    public void shrink(int amount) { count -= amount; }
    @Override public String toString() { return isEmpty() ? "empty" : count + " " + item; }
}
