package net.minecraft;

/**
 * Stand-in for the game client: field_1724 is its player, null outside a world.
 */
public class class_310 {
    public class_746 field_1724;
}
