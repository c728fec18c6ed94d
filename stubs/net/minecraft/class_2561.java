package net.minecraft;

/**
 * Stand-in for the game's text: a literal string with an optional formatting.
 */
public record class_2561(String string, class_124 formatting) {
    public static class_2561 method_43470(String string) {
        return new class_2561(string, null);
    }

    public class_2561 method_27692(class_124 formatting) {
        return new class_2561(string, formatting);
    }
}
