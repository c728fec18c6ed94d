package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.class_2561;

/**
 * Stand-in for Cloth Config's entries and their builders: one class serves the int field, the
 * boolean toggle and the text description (which has no value), and build() gives the entry itself.
 */
public final class ConfigEntry<T> {
    private final class_2561 label;
    private T value;
    private T defaultValue;
    private Integer min;
    private Integer max;
    private Consumer<T> saveConsumer;

    ConfigEntry(class_2561 label, T value) {
        this.label = label;
        this.value = value;
        this.defaultValue = value;
    }

    public ConfigEntry<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public ConfigEntry<T> setMin(int min) {
        this.min = min;
        return this;
    }

    public ConfigEntry<T> setMax(int max) {
        this.max = max;
        return this;
    }

    public ConfigEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public ConfigEntry<T> build() {
        return this;
    }

    public class_2561 getLabel() {
        return label;
    }

    public T getValue() {
        return value;
    }

    /**
     * Takes what the user typed into an int field or set on a toggle.
     */
    @SuppressWarnings("unchecked")
    public void setValue(String text) {
        if (value instanceof Integer) {
            value = (T) Integer.valueOf(text);
        } else if (value instanceof Boolean) {
            value = (T) Boolean.valueOf(text);
        } else {
            throw new IllegalArgumentException(label.string() + " has no value to set");
        }
    }

    public void resetValue() {
        value = defaultValue;
    }

    /**
     * Why the value cannot be saved, or null when it can.
     */
    public String getError() {
        if (value instanceof Integer number && (min != null && number < min || max != null && number > max)) {
            return label.string() + " must be from " + min + " to " + max;
        }

        return null;
    }

    public void save() {
        if (saveConsumer != null) {
            saveConsumer.accept(value);
        }
    }
}
