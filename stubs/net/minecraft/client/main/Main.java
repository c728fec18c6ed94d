package net.minecraft.client.main;

import com.renbelix.RenbeLixClient;
import com.terraformersmc.modmenu.api.ModMenuApi;
import com.zigythebird.playeranim.animation.PlayerAnimationController;
import com.zigythebird.playeranim.api.PlayerAnimationAccess;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Objects;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Stand-in for starting the game client with Fabric Loader. It loads the mods' entrypoints from
 * fabric.mod.json, puts a player standing still at 0 0 0 in a world, and turns typed commands
 * into what a player does. It plays no frames and draws no screen: it prints what changes.
 */
public final class Main {
    private static final String COMMANDS = "Commands: tick N, move X Y Z, use on|off, leave, join, menu, "
            + "set LABEL VALUE, reset LABEL, save, quit";

    private final class_310 client = new class_310();
    private final PrintStream out;
    private int ticks;
    private class_2960 shown;
    private ClothConfigScreen screen;

    public Main(Path gameDir, PrintStream out) {
        this.out = out;
        FabricLoader loader = FabricLoader.getInstance();
        loader.setGameDir(gameDir);
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        client.field_1724 = new class_746();
    }

    public static void main(String[] args) throws IOException {
        // Only the exact pair --gameDir DIR is read, and anything else falls back to run; the
        // game's own launcher parses many options and defaults the game folder to the working
        // folder.
        Path gameDir = Path.of(args.length == 2 && args[0].equals("--gameDir") ? args[1] : "run");
        Main game = new Main(gameDir, System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            try {
                game.command(line.trim());
            } catch (RuntimeException e) {
                // A mistyped command is reported and the game goes on.
                game.out.println("Error: " + e);
            }
        }
    }

    public void command(String line) {
        String[] words = line.split("\\s+");
        String rest = line.substring(words[0].length()).trim();

        switch (words[0]) {
            case "tick" -> tick(Integer.parseInt(rest));
            case "move" -> {
                client.field_1724.x = Double.parseDouble(words[1]);
                client.field_1724.y = Double.parseDouble(words[2]);
                client.field_1724.z = Double.parseDouble(words[3]);
            }
            case "use" -> client.field_1724.usingItem = rest.equals("on");
            case "leave" -> client.field_1724 = null;
            case "join" -> client.field_1724 = new class_746();
            case "menu" -> openMenu();
            case "set" -> openScreen().getEntry(rest.substring(0, rest.lastIndexOf(' ')))
                    .setValue(rest.substring(rest.lastIndexOf(' ') + 1));
            case "reset" -> openScreen().getEntry(rest).resetValue();
            case "save" -> {
                String refusal = openScreen().save();
                out.println(refusal == null ? "Saved." : "Not saved: " + refusal);
                screen = refusal == null ? null : screen;
            }
            default -> out.println(COMMANDS);
        }
    }

    /**
     * Ticks run back to back, with no clock, only when a tick command asks for them; the game
     * itself ticks the client twenty times a second.
     */
    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            ticks++;
            ClientTickEvents.END_CLIENT_TICK.invoke(client);

            class_2960 playing = client.field_1724 != null
                    && PlayerAnimationAccess.getPlayerAnimationLayer(client.field_1724, RenbeLixClient.ANIMATION_LAYER_ID)
                    instanceof PlayerAnimationController controller ? controller.getPlayingAnimation() : null;

            if (!Objects.equals(playing, shown)) {
                out.println("tick " + ticks + ": " + (playing == null ? "stopped" : playing));
                shown = playing;
            }
        }
    }

    private void openMenu() {
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        screen = (ClothConfigScreen) modMenu.getModConfigScreenFactory().create(null);
        out.println(screen.getTitle().string());

        for (ConfigCategory category : screen.getCategories()) {
            out.println("[" + category.title().string() + "]");

            for (ConfigEntry<?> entry : category.entries()) {
                out.println("  " + entry.getLabel().string() + (entry.getValue() == null ? "" : " = " + entry.getValue()));
            }
        }
    }

    private ClothConfigScreen openScreen() {
        if (screen == null) {
            throw new IllegalStateException("No settings screen is open: type menu first.");
        }

        return screen;
    }
}
