package net.minecraft;

/**
 * Stand-in for the game's text formattings; field_1080 is gray.
 */
public enum class_124 {
    field_1080
}
