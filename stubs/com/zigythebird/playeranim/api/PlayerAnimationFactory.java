package com.zigythebird.playeranim.api;

import com.zigythebird.playeranimcore.animation.layered.IAnimation;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import net.minecraft.class_1657;
import net.minecraft.class_2960;

/**
 * Stand-in for the player animation library's layer factories: each id's factory makes that layer
 * once per player, and the layer is kept while the player lives.
 */
public final class PlayerAnimationFactory {
    public static final PlayerAnimationFactory ANIMATION_DATA_FACTORY = new PlayerAnimationFactory();

    private final Map<class_2960, Function<class_1657, IAnimation>> factories = new HashMap<>();
    private final Map<class_1657, Map<class_2960, IAnimation>> layers = new WeakHashMap<>();

    /**
     * The priority only orders how layers blend when drawn, which does not happen here.
     */
    public void registerFactory(class_2960 id, int priority, Function<class_1657, IAnimation> factory) {
        factories.put(id, factory);
    }

    IAnimation getLayer(class_1657 player, class_2960 id) {
        Function<class_1657, IAnimation> factory = factories.get(id);

        if (factory == null) {
            return null;
        }

        return layers.computeIfAbsent(player, key -> new HashMap<>()).computeIfAbsent(id, key -> factory.apply(player));
    }
}
