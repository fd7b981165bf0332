// Stand-in.
package net.minecraft.network;

import java.util.*;

/** Holds the values written to it in order. */
public class RegistryFriendlyByteBuf extends ArrayDeque<Object> {}
