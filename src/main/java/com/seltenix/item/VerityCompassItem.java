package com.seltenix.item;

import net.minecraft.world.item.Item;

/**
 * The Verity Compass. It has no behaviour of its own yet.
 */
public class VerityCompassItem extends Item {
    public VerityCompassItem(Item.Properties settings) {
        super(settings);
    }
}
