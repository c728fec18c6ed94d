/*
 * Plain settings object that Gson reads from and writes to renbelix.json. Its field initializers
 * are the defaults for a new file and for any fields missing from the JSON.
 */
package com.renbelix.config;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class RenbeLixConfig {
    /**
     * Read through RenbeLixConfigManager.getIdleDelayTicks, which clamps values below 1.
     */
    public int idleDelaySeconds = 10;

    public boolean enableLookAround = true;
    public boolean enableStretch = true;
    public boolean enableYawn = true;
    public boolean enableShiftWeight = true;

    /**
     * Holds full id strings such as "renbelix:my_custom_idle".
     */
    public List<String> enabledExternalAnimations = new ArrayList<>();
}
