package com.seltenix.sound;

import com.seltenix.VerityMod;

import net.minecraft.class_2378;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {
    public static final class_3414 VERITY_SPAWN = register("verityspawn");

    private static class_3414 register(String name) {
        // Both calls use the same name, so the event's id matches its registry key.
        class_3414 event = class_3414.method_47908(VerityMod.id(name));
        return class_2378.method_10230(class_7923.field_41172, VerityMod.id(name), event);
    }
}
