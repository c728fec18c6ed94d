/*
 * Decides each tick whether the player counts as active. It compares the values from method_23317,
 * method_23318 and method_23321 with the snapshot from the previous call, and also checks whether
 * method_6115 returns true. The first call after construction or reset only records a snapshot and
 * reports active.
 */
package com.renbelix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;

@Environment(EnvType.CLIENT)
public class PlayerActivityTracker {
    private boolean initialized = false;

    private double lastX;
    private double lastY;
    private double lastZ;

    public boolean isPlayerActive(class_1657 player) {
        if (!initialized) {
            updateSnapshot(player);
            initialized = true;
            return true;
        }

        // Exact double comparison, so any change at all counts as movement.
        boolean moved = player.method_23317() != lastX
                || player.method_23318() != lastY
                || player.method_23321() != lastZ;

        boolean action = player.method_6115();

        updateSnapshot(player);

        return moved || action;
    }

    public void reset() {
        initialized = false;
    }

    private void updateSnapshot(class_1657 player) {
        lastX = player.method_23317();
        lastY = player.method_23318();
        lastZ = player.method_23321();
    }
}
