package net.minecraft;

/**
 * Stand-in for the game's screen, which Mod Menu passes as parent and Cloth Config builds.
 */
public class class_437 {
}
