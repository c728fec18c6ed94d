/*
 * Client entry point that loads the config, registers the idle layer and runs the idle loop at the
 * end of every client tick. Each tick, the player goes through PlayerActivityTracker and
 * IdleStateManager counts still ticks. At the threshold, IdleAnimationRegistry picks an id for
 * IdleAnimationController to play. Activity, or having no player, resets the counters and stops
 * the current animation.
 */
package com.renbelix;

import com.renbelix.config.ExternalAnimationPackManager;
import com.renbelix.config.RenbeLixConfigManager;
import com.zigythebird.playeranim.animation.PlayerAnimationController;
import com.zigythebird.playeranim.api.PlayerAnimationFactory;
import com.zigythebird.playeranimcore.enums.PlayState;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2960;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class RenbeLixClient implements ClientModInitializer {
    public static final class_2960 ANIMATION_LAYER_ID =
            class_2960.method_60654("renbelix:idle_layer");

    private final PlayerActivityTracker activityTracker = new PlayerActivityTracker();
    /**
     * The value 200 is replaced on the first tick, because the tick handler sets the threshold
     * from the config before doing anything else.
     */
    private final IdleStateManager idleStateManager = new IdleStateManager(200);
    private final IdleAnimationRegistry animationRegistry = new IdleAnimationRegistry();
    private final IdleAnimationController animationController = new IdleAnimationController();

    @Override
    public void onInitializeClient() {
        RenbeLixConfigManager.load();
        RenbeLix.LOGGER.info("Idle Alive client initialized.");
        RenbeLix.LOGGER.info("External animation folder: {}", ExternalAnimationPackManager.getAnimationsDirectory());

        registerAnimationLayer();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Refreshed every tick, so a changed idle delay applies without a restart.
            idleStateManager.setIdleThresholdTicks(RenbeLixConfigManager.getIdleDelayTicks());

            class_746 player = client.field_1724;

            if (player == null) {
                activityTracker.reset();
                idleStateManager.reset();
                // With a null player, this only clears the controller's remembered id.
                animationController.stopCurrent(player);
                return;
            }

            boolean active = activityTracker.isPlayerActive(player);

            if (active) {
                idleStateManager.reset();
                animationController.stopCurrent(player);
                return;
            }

            // Checked before update, so the idle count does not advance while nothing is enabled.
            if (!animationRegistry.hasAnyAnimations()) {
                return;
            }

            boolean idleReady = idleStateManager.update(false);

            // update restarts its count after returning true, so while the player stays still a
            // new animation starts every threshold ticks.
            if (idleReady) {
                class_2960 animation = animationRegistry.getRandomAnimation();
                animationController.play(player, animation);
            }
        });
    }

    private void registerAnimationLayer() {
        // The handler returns PlayState.STOP for every state. Animations on this layer are started
        // through triggerAnimation in IdleAnimationController.
        PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(
                ANIMATION_LAYER_ID,
                1000,
                player -> new PlayerAnimationController(
                        player,
                        (controller, state, animSetter) -> PlayState.STOP
                )
        );
    }
}
