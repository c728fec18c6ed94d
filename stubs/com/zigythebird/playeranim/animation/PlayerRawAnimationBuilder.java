package com.zigythebird.playeranim.animation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;

/**
 * Stand-in for the player animation library's raw animation builder: the raw animation is the
 * list of animation ids to play in turn.
 */
public final class PlayerRawAnimationBuilder {
    private final List<class_2960> stages = new ArrayList<>();

    public static PlayerRawAnimationBuilder begin() {
        return new PlayerRawAnimationBuilder();
    }

    public PlayerRawAnimationBuilder thenPlay(class_2960 animationId) {
        stages.add(animationId);
        return this;
    }

    public List<class_2960> build() {
        return List.copyOf(stages);
    }
}
