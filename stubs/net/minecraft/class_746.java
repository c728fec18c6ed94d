package net.minecraft;

/**
 * Stand-in for the game client's own player.
 */
public class class_746 extends class_1657 {
}
