package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

/**
 * Stand-in for Cloth Config's entry builder: each start method begins one entry.
 */
public final class ConfigEntryBuilder {
    public ConfigEntry<Integer> startIntField(class_2561 label, int value) {
        return new ConfigEntry<>(label, value);
    }

    public ConfigEntry<Boolean> startBooleanToggle(class_2561 label, boolean value) {
        return new ConfigEntry<>(label, value);
    }

    public ConfigEntry<Void> startTextDescription(class_2561 text) {
        return new ConfigEntry<>(text, null);
    }
}
