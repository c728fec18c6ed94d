/*
 * Common entry point that only logs on startup. It owns MOD_ID and the LOGGER that the client
 * classes write to.
 */
package com.renbelix;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RenbeLix implements ModInitializer {

    public static final String MOD_ID = "renbelix";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Idle Alive mod initialized.");
    }
}
