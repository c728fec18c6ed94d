package com.renbelix;

import com.google.gson.Gson;
import com.renbelix.config.ExternalAnimationPackManager;
import com.renbelix.config.RenbeLixConfig;
import com.renbelix.config.RenbeLixConfigManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class IdleAnimationTest {
    private static final String NO_BUILT_INS = "\"enableLookAround\": false, \"enableStretch\": false, "
            + "\"enableYawn\": false, \"enableShiftWeight\": false";
    /**
     * One-second delay, which the assertions below read as a 20-tick wait, with yawn the only
     * built-in left on.
     */
    private static final String ONLY_YAWN = "{\"idleDelaySeconds\": 1, \"enableLookAround\": false, "
            + "\"enableStretch\": false, \"enableShiftWeight\": false}";
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static Main game;
    private static Path configFile;
    private static Path animations;

    @BeforeAll
    static void startGame() throws IOException {
        // Main points the loader's game folder at this temp folder and runs the entrypoints; the
        // autoflushing stream puts every game print into OUT.
        game = new Main(Files.createTempDirectory("renbelix-idle"), new PrintStream(OUT, true));
        // Resolved only after Main has set the game folder, since getConfigDir resolves against
        // it.
        configFile = FabricLoader.getInstance().getConfigDir().resolve("renbelix.json");
        animations = ExternalAnimationPackManager.getAnimationsDirectory();
    }

    @BeforeEach
    void emptyTheAnimationFolder() throws IOException {
        try (Stream<Path> files = Files.list(animations)) {
            for (Path file : files.toList()) {
                Files.delete(file);
            }
        }
    }

    /**
     * Leaves the world, so the mod resets, loads this config and joins again standing still.
     */
    private static void join(String config) throws IOException {
        // The tick with no player gives the end-of-tick listeners one call without a player before
        // the new config loads and a new player joins.
        run("leave", "tick 1");
        loadConfig(config);
        run("join");
    }

    private static void loadConfig(String config) throws IOException {
        Files.writeString(configFile, config);
        RenbeLixConfigManager.load();
    }

    private static String run(String... commands) {
        OUT.reset();

        for (String command : commands) {
            game.command(command);
        }

        return OUT.toString();
    }

    /**
     * What the idle layer changed to, in order, while these commands ran.
     */
    private static List<String> changes(String... commands) {
        List<String> changes = new ArrayList<>();

        for (String line : run(commands).split("\n")) {
            if (line.startsWith("tick ")) {
                // For "tick 21: renbelix:idle_yawn" this keeps "renbelix:idle_yawn"; the game
                // prints such a line only when the playing id changes.
                changes.add(line.substring(line.indexOf(": ") + 2));
            }
        }

        return changes;
    }

    @Test
    void idlePlayerGetsEveryEnabledAnimationOnceARound() throws IOException {
        join("{\"idleDelaySeconds\": 1}");

        // With a one-second delay the first 20 ticks after joining stay still, and the 21st starts
        // exactly one animation.
        assertEquals(List.of(), changes("tick 20"));
        List<String> round = new ArrayList<>(changes("tick 1"));
        assertEquals(1, round.size());
        // Four changes holding four distinct ids mean each built-in played once, with no stopped
        // line between them.
        round.addAll(changes("tick 60"));

        assertEquals(4, round.size());
        assertEquals(Set.of("renbelix:idle_look_around", "renbelix:idle_stretch", "renbelix:idle_yawn",
                "renbelix:idle_shift_weight"), Set.copyOf(round));
    }

    @Test
    void movingUsingAnItemOrLeavingStopsTheAnimationAndRestartsTheCount() throws IOException {
        join(ONLY_YAWN);
        changes("tick 21");

        // Moving stops the yawn on the next tick; yawn then returns on the 21st tick counted from
        // the move.
        assertEquals(List.of("stopped"), changes("move 0 0.5 0", "tick 1"));
        assertEquals(List.of(), changes("tick 19"));
        assertEquals(List.of("renbelix:idle_yawn"), changes("tick 1"));

        // Holding use stops it; after use off, yawn starts again on the 20th tick.
        assertEquals(List.of("stopped"), changes("use on", "tick 5"));
        assertEquals(List.of(), changes("use off", "tick 19"));
        assertEquals(List.of("renbelix:idle_yawn"), changes("tick 1"));

        // The stopped line comes at the tick with no player, where the game finds nothing playing;
        // the new player then waits the same 21 ticks as at the first join.
        assertEquals(List.of("stopped"), changes("tick 10", "leave", "tick 1", "join", "tick 20"));
        assertEquals(List.of("renbelix:idle_yawn"), changes("tick 1"));
    }

    @Test
    void configFileSetsTheTogglesAndADelayBelowOneCountsAsOneSecond() throws IOException {
        // A delay of 0 gives the same 20-tick wait as a delay of 1.
        join(ONLY_YAWN.replace("\"idleDelaySeconds\": 1", "\"idleDelaySeconds\": 0"));

        assertEquals(List.of(), changes("tick 20"));
        assertEquals(List.of("renbelix:idle_yawn"), changes("tick 1"));
    }

    @Test
    void emptyOrBrokenConfigFileKeepsWhatWasLoaded() throws IOException {
        join(ONLY_YAWN);

        // An empty file and a cut-off object both leave the yawn-only, one-second config in place,
        // as the timing below shows.
        for (String broken : List.of("", "{ \"idleDelaySeconds\": ")) {
            loadConfig(broken);
        }

        assertEquals(List.of(), changes("tick 20"));
        assertEquals(List.of("renbelix:idle_yawn"), changes("tick 1"));
    }

    @Test
    void withEveryAnimationOffNothingPlaysAndTheIdleCountStays() throws IOException {
        join("{" + NO_BUILT_INS + "}");
        assertEquals(List.of(), changes("tick 300"));

        loadConfig(ONLY_YAWN);

        // Loading yawn-only without rejoining starts yawn on the 20th tick after the load.
        assertEquals(List.of(), changes("tick 19"));
        assertEquals(List.of("renbelix:idle_yawn"), changes("tick 1"));
    }

    @Test
    void externalFilesPlayOnlyWhenListedAndTheFolderIsReadEachRound() throws IOException {
        // Only my_idle is both present and listed; the unlisted file and the one whose name is not
        // a valid id must not show.
        for (String name : List.of("my_idle.json", "unlisted.json", "Not An Id.json")) {
            Files.writeString(animations.resolve(name), "{}");
        }
        join("{\"idleDelaySeconds\": 1, " + NO_BUILT_INS
                + ", \"enabledExternalAnimations\": [\"renbelix:my_idle\", \"renbelix:late\"]}");

        // One change in 41 ticks: my_idle starts, while the listed but still missing late does
        // not.
        assertEquals(List.of("renbelix:my_idle"), changes("tick 41"));

        Files.writeString(animations.resolve("late.json"), "{}");
        // late.json, written after joining, plays within the next 40 ticks.
        assertTrue(changes("tick 40").contains("renbelix:late"));

        // With every enabled file gone, the next round finds nothing to play.
        Files.delete(animations.resolve("my_idle.json"));
        Files.delete(animations.resolve("late.json"));
        assertEquals(List.of(), changes("tick 60"));
    }

    @Test
    void settingsScreenSavesEveryValueAndTheNextRoundUsesThem() throws IOException {
        Files.writeString(animations.resolve("my_idle.json"), "{}");
        join("{}");

        // join("{}") keeps every default, so the menu shows delay 10, all built-ins on and the
        // present file my_idle off.
        String menu = run("menu");
        assertTrue(menu.contains("[General]\n  Idle delay (seconds) = 10\n[Built-in Animations]\n"
                + "  idle_look_around = true\n  idle_stretch = true\n  idle_yawn = true\n  idle_shift_weight = true\n"
                + "[External Animations]\n  Folder: " + animations + "\n"), menu);
        assertTrue(menu.endsWith("\n  renbelix:my_idle = false\n"), menu);

        // 601 is out of the field's range, so save reports why and the screen stays open for the
        // sets below without a new menu.
        assertTrue(run("set Idle delay (seconds) 601", "save").startsWith("Not saved"));
        assertEquals("Saved.\n", run("set Idle delay (seconds) 2", "set idle_look_around false",
                "set idle_stretch false", "set idle_yawn false", "set idle_shift_weight false",
                "set renbelix:my_idle true", "save"));

        RenbeLixConfig saved = new Gson().fromJson(Files.readString(configFile), RenbeLixConfig.class);
        assertEquals(2, saved.idleDelaySeconds);
        assertEquals(List.of("renbelix:my_idle"), saved.enabledExternalAnimations);
        // With a 2-second delay the next 40 ticks stay still and tick 41 starts my_idle, the only
        // animation left on.
        assertEquals(List.of(), changes("tick 40"));
        assertEquals(List.of("renbelix:my_idle"), changes("tick 1"));
    }
}
