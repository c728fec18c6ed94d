/*
 * Owns the single shared RenbeLixConfig and a version counter that rises on every load and every
 * successful save. IdleAnimationRegistry compares this counter to decide when to rebuild its list.
 * load runs once from RenbeLixClient at startup and either reads the file or writes the defaults.
 */
package com.renbelix.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renbelix.RenbeLix;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class RenbeLixConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("renbelix.json");

    private static RenbeLixConfig config = new RenbeLixConfig();
    private static int version = 0;

    private RenbeLixConfigManager() {
    }

    public static void load() {
        ExternalAnimationPackManager.ensurePackScaffold();

        if (Files.exists(CONFIG_PATH)) {
            try {
                String json = Files.readString(CONFIG_PATH);
                RenbeLixConfig loaded = GSON.fromJson(json, RenbeLixConfig.class);
                // Gson returns null for an empty file. In that case, as on a read or parse error,
                // the previous config object stays in use.
                if (loaded != null) {
                    config = loaded;
                }
            } catch (Exception e) {
                RenbeLix.LOGGER.error("Failed to load Idle Alive config", e);
            }
        } else {
            // A missing file gets the defaults written, so one load on a new install raises the
            // version by two.
            save();
        }

        version++;
    }

    public static void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(config));
            version++;
        } catch (IOException e) {
            RenbeLix.LOGGER.error("Failed to save Idle Alive config", e);
        }
    }

    public static RenbeLixConfig getConfig() {
        return config;
    }

    public static int getVersion() {
        return version;
    }

    public static int getIdleDelayTicks() {
        // Values below 1 count as 1 second. For example, 10 seconds gives 200 ticks and 0 gives
        // 20.
        return Math.max(1, config.idleDelaySeconds) * 20;
    }
}
