package com.zigythebird.playeranimcore.enums;

/**
 * Stand-in for the player animation library's answer of a layer's state handler.
 */
public enum PlayState {
    STOP
}
