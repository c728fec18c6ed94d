/*
 * Defines the four built-in idle animations. Each holds a class_2960 id made by prefixing its path
 * with "renbelix:", and IdleAnimationRegistry adds an id only when its matching config flag is on.
 */
package com.renbelix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
public enum IdleAnimation {
    LOOK_AROUND("idle_look_around"),
    STRETCH("idle_stretch"),
    YAWN("idle_yawn"),
    SHIFT_WEIGHT("idle_shift_weight");

    private final class_2960 animationId;

    IdleAnimation(String path) {
        this.animationId = class_2960.method_60654("renbelix:" + path);
    }

    public class_2960 getAnimationId() {
        return animationId;
    }

    @Override
    public String toString() {
        return animationId.toString();
    }
}
