/*
 * Hands out enabled idle animation ids in shuffled rounds, so every id plays once before any
 * repeats. The list is rebuilt from the config and a fresh scan of the external folder whenever
 * RenbeLixConfigManager's version changes. It is also rebuilt each time a round runs out. Callers
 * get null when nothing is enabled.
 */
package com.renbelix;

import com.renbelix.config.ExternalAnimationPackManager;
import com.renbelix.config.RenbeLixConfig;
import com.renbelix.config.RenbeLixConfigManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
public class IdleAnimationRegistry {
    private final Random random = new Random();
    private final List<class_2960> shuffledAnimations = new ArrayList<>();
    private int currentIndex = 0;
    /**
     * Starts at -1 while the manager's version starts at 0, so the first call always builds the
     * list.
     */
    private int loadedConfigVersion = -1;

    public class_2960 getRandomAnimation() {
        ensureLoaded();

        // With three ids, the fourth call finds currentIndex at 3, reshuffles, and returns the new
        // first element.
        if (currentIndex >= shuffledAnimations.size()) {
            refillAndShuffle();
        }

        // Checked after the rescan, which may find every enabled file gone.
        if (shuffledAnimations.isEmpty()) {
            return null;
        }

        class_2960 animation = shuffledAnimations.get(currentIndex);
        currentIndex++;

        return animation;
    }

    public boolean hasAnyAnimations() {
        ensureLoaded();
        return !shuffledAnimations.isEmpty();
    }

    private void ensureLoaded() {
        int currentVersion = RenbeLixConfigManager.getVersion();

        if (currentVersion != loadedConfigVersion) {
            refillAndShuffle();
            loadedConfigVersion = currentVersion;
        }
    }

    private void refillAndShuffle() {
        shuffledAnimations.clear();

        RenbeLixConfig config = RenbeLixConfigManager.getConfig();
        // The LinkedHashSet drops an external id that equals a built-in one or repeats, and keeps
        // the order in which ids were added until the shuffle.
        Set<class_2960> uniqueAnimations = new LinkedHashSet<>();

        if (config.enableLookAround) {
            uniqueAnimations.add(IdleAnimation.LOOK_AROUND.getAnimationId());
        }

        if (config.enableStretch) {
            uniqueAnimations.add(IdleAnimation.STRETCH.getAnimationId());
        }

        if (config.enableYawn) {
            uniqueAnimations.add(IdleAnimation.YAWN.getAnimationId());
        }

        if (config.enableShiftWeight) {
            uniqueAnimations.add(IdleAnimation.SHIFT_WEIGHT.getAnimationId());
        }

        for (class_2960 id : ExternalAnimationPackManager.discoverExternalAnimations()) {
            // Only ids whose files are on disk at this moment and whose full string is in the
            // config list are used. Enabled entries with no file are ignored.
            if (config.enabledExternalAnimations.contains(id.toString())) {
                uniqueAnimations.add(id);
            }
        }

        shuffledAnimations.addAll(uniqueAnimations);
        Collections.shuffle(shuffledAnimations, random);
        currentIndex = 0;
    }
}
