package net.minecraft;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the game's identifier, "namespace:path". Only the members this mod calls are here.
 */
public record class_2960(String namespace, String path) {
    private static final Pattern FORM = Pattern.compile("([a-z0-9_.-]+):([a-z0-9_./-]+)");

    public static class_2960 method_60654(String id) {
        Matcher matcher = FORM.matcher(id);

        if (!matcher.matches()) {
            throw new IllegalArgumentException("Invalid identifier: " + id);
        }

        return new class_2960(matcher.group(1), matcher.group(2));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
