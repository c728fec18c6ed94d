package me.shedaniel.clothconfig2.gui;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Stand-in for Cloth Config's settings screen: it keeps the categories in order, finds an entry by
 * its label for its user, and saves.
 */
public class ClothConfigScreen extends class_437 {
    private final class_2561 title;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
        this.title = title;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    public class_2561 getTitle() {
        return title;
    }

    public List<ConfigCategory> getCategories() {
        return categories;
    }

    public ConfigEntry<?> getEntry(String label) {
        return categories.stream()
                .flatMap(category -> category.entries().stream())
                .filter(entry -> entry.getLabel().string().equals(label))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No entry " + label));
    }

    /**
     * Refuses while any entry's value is out of its range; otherwise hands every value to its save
     * consumer, in order, then runs the saving runnable once.
     *
     * @return why saving was refused, or null when it saved
     */
    public String save() {
        for (ConfigCategory category : categories) {
            for (ConfigEntry<?> entry : category.entries()) {
                String error = entry.getError();

                if (error != null) {
                    return error;
                }
            }
        }

        categories.forEach(category -> category.entries().forEach(ConfigEntry::save));
        savingRunnable.run();
        return null;
    }
}
