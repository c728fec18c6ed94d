/*
 * Builds the settings screen shown through Mod Menu with Cloth Config. It has three categories:
 * the idle delay, the four built-in toggles, and one toggle per external file found on disk. The
 * screen is built anew each time it opens, so the external list is rescanned then and the scaffold
 * is recreated if missing. Each entry's save consumer writes straight into the shared
 * RenbeLixConfig. The saving runnable persists it and raises the config version, which makes
 * IdleAnimationRegistry rebuild its rotation on its next call.
 */
package com.renbelix.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
public class RenbeLixModMenu implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> {
            ExternalAnimationPackManager.ensurePackScaffold();

            // Entries edit this shared object in place rather than a copy, so saved values are
            // visible to every getConfig caller.
            RenbeLixConfig config = RenbeLixConfigManager.getConfig();

            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_43470("Idle Alive Settings"))
                    .setSavingRunnable(RenbeLixConfigManager::save);

            ConfigEntryBuilder entryBuilder = builder.entryBuilder();

            ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470("General"));

            // The field limits input to 1 to 600 seconds. getIdleDelayTicks still clamps values
            // below 1 that come from a hand-edited file.
            general.addEntry(entryBuilder
                    .startIntField(class_2561.method_43470("Idle delay (seconds)"), config.idleDelaySeconds)
                    .setDefaultValue(10)
                    .setMin(1)
                    .setMax(600)
                    .setSaveConsumer(value -> config.idleDelaySeconds = value)
                    .build());

            ConfigCategory builtIn = builder.getOrCreateCategory(class_2561.method_43470("Built-in Animations"));

            builtIn.addEntry(entryBuilder
                    .startBooleanToggle(class_2561.method_43470("idle_look_around"), config.enableLookAround)
                    .setDefaultValue(true)
                    .setSaveConsumer(value -> config.enableLookAround = value)
                    .build());

            builtIn.addEntry(entryBuilder
                    .startBooleanToggle(class_2561.method_43470("idle_stretch"), config.enableStretch)
                    .setDefaultValue(true)
                    .setSaveConsumer(value -> config.enableStretch = value)
                    .build());

            builtIn.addEntry(entryBuilder
                    .startBooleanToggle(class_2561.method_43470("idle_yawn"), config.enableYawn)
                    .setDefaultValue(true)
                    .setSaveConsumer(value -> config.enableYawn = value)
                    .build());

            builtIn.addEntry(entryBuilder
                    .startBooleanToggle(class_2561.method_43470("idle_shift_weight"), config.enableShiftWeight)
                    .setDefaultValue(true)
                    .setSaveConsumer(value -> config.enableShiftWeight = value)
                    .build());

            ConfigCategory external = builder.getOrCreateCategory(class_2561.method_43470("External Animations"));

            external.addEntry(entryBuilder
                    .startTextDescription(class_2561.method_43470("Folder: " + ExternalAnimationPackManager.getAnimationsDirectory())
                            .method_27692(class_124.field_1080))
                    .build());

            external.addEntry(entryBuilder
                    .startTextDescription(class_2561.method_43470("Put JSON files there and enable the resource pack \"renbelix_custom_animations\" in Minecraft.")
                            .method_27692(class_124.field_1080))
                    .build());

            external.addEntry(entryBuilder
                    .startTextDescription(class_2561.method_43470("After adding files, reopen this menu to refresh the detected list.")
                            .method_27692(class_124.field_1080))
                    .build());

            // Only files present now get a toggle. Ids enabled in the config whose files are gone
            // keep their entries in the list, since no consumer exists to remove them.
            for (class_2960 id : ExternalAnimationPackManager.discoverExternalAnimations()) {
                // Matching uses the full id string, the same form that is stored in
                // enabledExternalAnimations.
                boolean enabled = config.enabledExternalAnimations.contains(id.toString());

                external.addEntry(entryBuilder
                        .startBooleanToggle(class_2561.method_43470(id.toString()), enabled)
                        .setDefaultValue(false)
                        .setSaveConsumer(value -> {
                            if (value) {
                                // The contains check keeps the list free of duplicates when an id
                                // that is already enabled is saved again.
                                if (!config.enabledExternalAnimations.contains(id.toString())) {
                                    config.enabledExternalAnimations.add(id.toString());
                                }
                            } else {
                                // Removes one occurrence. With the add guard above, an id appears
                                // at most once unless the file was edited by hand.
                                config.enabledExternalAnimations.remove(id.toString());
                            }
                        })
                        .build());
            }

            return builder.build();
        };
    }
}
