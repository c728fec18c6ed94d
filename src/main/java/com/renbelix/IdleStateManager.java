/*
 * Counts consecutive idle ticks and reports true once per threshold. On the tick the count reaches
 * the threshold it returns true and restarts from zero, so with 200 ticks a still player gets a
 * signal every 200 ticks. An active tick resets the count.
 */
package com.renbelix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class IdleStateManager {
    private int idleThresholdTicks;
    private int idleTicks = 0;

    public IdleStateManager(int idleThresholdTicks) {
        this.idleThresholdTicks = idleThresholdTicks;
    }

    public boolean update(boolean active) {
        if (active) {
            reset();
            return false;
        }

        idleTicks++;

        if (idleTicks >= idleThresholdTicks) {
            idleTicks = 0;
            return true;
        }

        return false;
    }

    public void setIdleThresholdTicks(int idleThresholdTicks) {
        this.idleThresholdTicks = Math.max(1, idleThresholdTicks);
    }

    public void reset() {
        idleTicks = 0;
    }

    public int getIdleTicks() {
        return idleTicks;
    }
}
