package com.seltenix.sound;

import com.seltenix.VerityMod;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.core.registries.BuiltInRegistries;

public class ModSounds {
    public static final SoundEvent VERITY_SPAWN = register("verityspawn");

    /**
     * Called from the mod initializer. Calling it loads the class, which registers every sound
     * above.
     */
    public static void register() {
    }

    private static SoundEvent register(String name) {
        // Both calls use the same name, so the event's id matches its registry key.
        SoundEvent event = SoundEvent.createVariableRangeEvent(VerityMod.id(name));
        return Registry.register(BuiltInRegistries.SOUND_EVENT, VerityMod.id(name), event);
    }
}
