package com.renbelix;

import com.google.gson.Gson;
import com.renbelix.config.RenbeLixConfig;
import com.zigythebird.playeranim.animation.PlayerAnimationController;
import com.zigythebird.playeranim.api.PlayerAnimationAccess;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_746;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModStartTest {
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    private static Path gameDir;
    private static Path pack;

    @BeforeAll
    static void startGame() throws IOException {
        gameDir = Files.createTempDirectory("renbelix-start");
        pack = gameDir.resolve("resourcepacks/renbelix_custom_animations");
        Files.createDirectories(pack);
        // Written before the game starts so that the client entrypoint finds the file already
        // there.
        Files.writeString(pack.resolve("pack.mcmeta"), "the player's own");

        PrintStream err = System.err;
        // The test expects the mod's log lines on System.err; Main's own prints go to System.out
        // and are not captured.
        System.setErr(new PrintStream(LOG, true));
        try {
            new Main(gameDir, System.out);
        } finally {
            // Restored in finally so later output is not captured even if start throws.
            System.setErr(err);
        }
    }

    @Test
    void mainEntrypointLogsThatItIsInitialized() {
        assertTrue(LOG.toString().contains("Idle Alive mod initialized."), LOG.toString());
    }

    @Test
    void clientEntrypointWritesDefaultsMakesThePackAndRegistersTheLayer() throws IOException {
        RenbeLixConfig written = new Gson().fromJson(
                Files.readString(gameDir.resolve("config/renbelix.json")), RenbeLixConfig.class);
        // Ten seconds, all four built-ins on and no external ids are the values written when no
        // config exists.
        assertEquals(10, written.idleDelaySeconds);
        assertTrue(written.enableLookAround && written.enableStretch && written.enableYawn && written.enableShiftWeight);
        assertTrue(written.enabledExternalAnimations.isEmpty());

        assertEquals("the player's own", Files.readString(pack.resolve("pack.mcmeta")));
        assertTrue(Files.exists(pack.resolve("README.txt")));
        Path animations = pack.resolve("assets/renbelix/player_animations");
        assertTrue(Files.isDirectory(animations));
        assertTrue(LOG.toString().contains("External animation folder: " + animations), LOG.toString());

        assertInstanceOf(PlayerAnimationController.class,
                PlayerAnimationAccess.getPlayerAnimationLayer(new class_746(), RenbeLixClient.ANIMATION_LAYER_ID));
    }
}
