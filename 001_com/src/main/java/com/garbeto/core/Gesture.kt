package com.garbeto.core

/**
 * Gestures the device reports; NONE means no gesture.
 */
enum class Gesture {
    NONE,
    SWIPE_UP,
    SWIPE_RIGHT,
    SWIPE_LEFT,
    SWIPE_DOWN,
    ROLL_RIGHT,
    ROLL_LEFT,
    HOLD,
    CLICK,
    THUMB_SWIPE,
}
