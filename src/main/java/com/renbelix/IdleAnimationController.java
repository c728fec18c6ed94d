/*
 * Starts and stops idle animations on the player's layer registered under
 * RenbeLixClient.ANIMATION_LAYER_ID. Both play and stopCurrent look up that layer's controller on
 * every call and halt whatever it is running. Each catches any exception, so a failure is only
 * logged.
 */
package com.renbelix;

import com.zigythebird.playeranim.animation.PlayerAnimationController;
import com.zigythebird.playeranim.animation.PlayerRawAnimationBuilder;
import com.zigythebird.playeranim.api.PlayerAnimationAccess;
import com.zigythebird.playeranimcore.animation.layered.IAnimation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class IdleAnimationController {
    /**
     * Set only after triggerAnimation returns without throwing, and reset to null by stopCurrent.
     */
    private class_2960 currentAnimation = null;

    public void play(class_746 player, class_2960 animationId) {
        // A null id arrives when IdleAnimationRegistry.getRandomAnimation finds nothing enabled,
        // and it is ignored without logging.
        if (player == null || animationId == null) {
            return;
        }

        try {
            PlayerAnimationController controller = getController(player);

            if (controller == null) {
                RenbeLix.LOGGER.warn("Idle Alive animation layer was not found on player.");
                return;
            }

            // Both the triggered animation and the controller are stopped first, so nothing
            // started by an earlier call is left running when the new id is triggered.
            controller.stopTriggeredAnimation();
            controller.stop();

            controller.triggerAnimation(PlayerRawAnimationBuilder.begin()
                    .thenPlay(animationId)
                    .build());
            currentAnimation = animationId;

            RenbeLix.LOGGER.info("Playing idle animation: {}", animationId);
        } catch (Exception e) {
            RenbeLix.LOGGER.error("Failed to play idle animation: {}", animationId, e);
        }
    }

    public void stopCurrent(class_746 player) {
        if (player == null) {
            currentAnimation = null;
            return;
        }

        try {
            PlayerAnimationController controller = getController(player);

            if (controller != null) {
                controller.stopTriggeredAnimation();
                controller.stop();
            }
        } catch (Exception e) {
            RenbeLix.LOGGER.error("Failed to stop idle animation", e);
        }

        // Cleared even when the lookup or the stop threw, so the field never keeps naming an
        // animation the caller asked to stop.
        currentAnimation = null;
    }

    private PlayerAnimationController getController(class_746 player) {
        IAnimation layer = PlayerAnimationAccess.getPlayerAnimationLayer(
                player,
                RenbeLixClient.ANIMATION_LAYER_ID
        );

        // Returns null when no layer is registered under the id or the layer is another IAnimation
        // type. Callers treat null as nothing to do.
        if (layer instanceof PlayerAnimationController controller) {
            return controller;
        }

        return null;
    }
}
