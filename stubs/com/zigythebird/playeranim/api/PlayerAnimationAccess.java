package com.zigythebird.playeranim.api;

import com.zigythebird.playeranimcore.animation.layered.IAnimation;

import net.minecraft.class_1657;
import net.minecraft.class_2960;

/**
 * Stand-in for the player animation library's access to a player's layers.
 */
public final class PlayerAnimationAccess {
    private PlayerAnimationAccess() {
    }

    /**
     * Null where no factory is registered under the id.
     */
    public static IAnimation getPlayerAnimationLayer(class_1657 player, class_2960 id) {
        return PlayerAnimationFactory.ANIMATION_DATA_FACTORY.getLayer(player, id);
    }
}
