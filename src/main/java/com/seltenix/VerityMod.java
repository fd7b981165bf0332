/*
 * Registers the mod's content, networking and server event hooks once at game start, then logs a
 * line. ModEntityTypes.register() runs before registerAttributes(), and both run before the event
 * hooks.
 */
package com.seltenix;

import com.seltenix.effect.ModEffects;
import com.seltenix.entity.ModEntityTypes;
import com.seltenix.event.CompanionDimensionEvent;
import com.seltenix.event.DayFiveServerEvent;
import com.seltenix.event.DayTwoServerEvent;
import com.seltenix.event.PlayerJoinCompanionEvent;
import com.seltenix.event.PlayerRespawnCompanionEvent;
import com.seltenix.item.ModItems;
import com.seltenix.net.VerityNetwork;
import com.seltenix.sound.ModSounds;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VerityMod implements ModInitializer {

    public static final String MOD_ID = "verity";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModEntityTypes.register();
        ModEffects.register();
        ModSounds.register();
        ModItems.register();
        ModEntityTypes.registerAttributes();
        VerityNetwork.register();
        DayTwoServerEvent.register();
        DayFiveServerEvent.register();
        PlayerJoinCompanionEvent.register();
        PlayerRespawnCompanionEvent.register();
        CompanionDimensionEvent.register();
        LOGGER.info("Verity Reimagined loaded");
    }

    /**
     * Builds an identifier in the "verity" namespace. For example, id("verity_dweller") gives
     * verity:verity_dweller, which is the form used for the model layer and the textures.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
