package com.zigythebird.playeranimcore.animation.layered;

/**
 * Stand-in for the player animation library's animation layer type.
 */
public interface IAnimation {
}
