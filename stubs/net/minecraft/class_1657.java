package net.minecraft;

/**
 * Stand-in for the game's player: a position and whether an item is in use, which the stand-in
 * game sets.
 */
public class class_1657 {
    public double x;
    public double y;
    public double z;
    public boolean usingItem;

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public boolean method_6115() {
        return usingItem;
    }
}
