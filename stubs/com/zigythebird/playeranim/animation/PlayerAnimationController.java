package com.zigythebird.playeranim.animation;

import com.zigythebird.playeranimcore.animation.layered.IAnimation;
import com.zigythebird.playeranimcore.enums.PlayState;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2960;

/**
 * Stand-in for the player animation library's controller layer. It holds the triggered raw
 * animation and tells which id it plays; drawing the frames is the renderer's part and is not here.
 */
public class PlayerAnimationController implements IAnimation {
    private List<class_2960> triggered;

    public PlayerAnimationController(class_1657 player, StateHandler handler) {
    }

    public void triggerAnimation(List<class_2960> rawAnimation) {
        triggered = rawAnimation;
    }

    public void stopTriggeredAnimation() {
        triggered = null;
    }

    public void stop() {
        triggered = null;
    }

    /**
     * Null when nothing plays. A raw animation plays its first stage, as no frames advance here.
     */
    public class_2960 getPlayingAnimation() {
        return triggered == null || triggered.isEmpty() ? null : triggered.get(0);
    }

    public interface StateHandler {
        PlayState handle(PlayerAnimationController controller, Object state, Object animationSetter);
    }
}
