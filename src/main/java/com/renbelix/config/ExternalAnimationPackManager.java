/*
 * Maintains a resource pack folder under the game directory where users drop animation JSON files,
 * and turns those files into ids. ensurePackScaffold creates the folder tree plus pack.mcmeta and
 * README.txt when they are absent. discoverExternalAnimations lists the folder on every call with
 * no caching, so each caller sees the folder as it is at that moment. Both methods log an
 * IOException instead of throwing it.
 */
package com.renbelix.config;

import com.renbelix.RenbeLix;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
public final class ExternalAnimationPackManager {
    private static final Path PACK_ROOT =
            FabricLoader.getInstance().getGameDir().resolve("resourcepacks").resolve("renbelix_custom_animations");

    /**
     * Files must sit directly in this folder, because discovery reads one level only. The
     * "renbelix" folder name under assets is the same namespace given to each discovered id.
     */
    private static final Path ASSETS_DIR =
            PACK_ROOT.resolve("assets")
                    .resolve("renbelix")
                    .resolve("player_animations");

    private static final Path PACK_MCMETA = PACK_ROOT.resolve("pack.mcmeta");
    private static final Path README = PACK_ROOT.resolve("README.txt");

    private ExternalAnimationPackManager() {
    }

    public static void ensurePackScaffold() {
        try {
            Files.createDirectories(ASSETS_DIR);

            // Existing pack.mcmeta and README.txt files are left untouched, so user edits survive
            // each call from load and from the settings screen.
            if (!Files.exists(PACK_MCMETA)) {
                Files.writeString(PACK_MCMETA, """
                        {
                          "pack": {
                            "description": "Idle Alive custom animations",
                            "min_format": 88,
                            "max_format": 88
                          }
                        }
                        """);
            }

            if (!Files.exists(README)) {
                Files.writeString(README, """
                        Idle Alive custom animations pack

                        Put your animation JSON files here:
                        assets/renbelix/player_animations/

                        Example:
                        assets/renbelix/player_animations/my_custom_idle.json

                        Important:
                        1. Enable the resource pack "renbelix_custom_animations" in Minecraft.
                        2. Use lowercase file names.
                        3. Bone names must match the player animator system:
                           head, body, right_arm, left_arm, right_leg, left_leg, torso, cape, elytra

                        Animation id example:
                        renbelix:my_custom_idle
                        """);
            }
        } catch (IOException e) {
            RenbeLix.LOGGER.error("Failed to create external Idle Alive animation pack", e);
        }
    }

    public static List<class_2960> discoverExternalAnimations() {
        List<class_2960> result = new ArrayList<>();

        // A missing folder yields an empty list without logging, for example after
        // ensurePackScaffold failed or the folder was deleted.
        if (!Files.exists(ASSETS_DIR)) {
            return result;
        }

        try (Stream<Path> stream = Files.list(ASSETS_DIR)) {
            stream
                    .filter(path -> Files.isRegularFile(path) && path.getFileName().toString().endsWith(".json"))
                    .sorted(Comparator.comparing(path -> path.getFileName().toString()))
                    .forEach(path -> {
                        String fileName = path.getFileName().toString();
                        // Example: "my_custom_idle.json" becomes the id
                        // "renbelix:my_custom_idle".
                        String baseName = fileName.substring(0, fileName.length() - ".json".length());

                        try {
                            // If building the id throws, only that file is skipped with a warning
                            // and the rest of the scan continues.
                            result.add(class_2960.method_60654("renbelix:" + baseName));
                        } catch (Exception e) {
                            RenbeLix.LOGGER.warn("Skipping invalid external animation file: {}", fileName);
                        }
                    });
        } catch (IOException e) {
            // An IOException can only come from opening the listing, so it is logged and the empty
            // list is returned.
            RenbeLix.LOGGER.error("Failed to scan external Idle Alive animations", e);
        }

        return result;
    }

    public static Path getPackRoot() {
        return PACK_ROOT;
    }

    public static Path getAnimationsDirectory() {
        return ASSETS_DIR;
    }
}
