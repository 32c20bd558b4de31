/*
 * Maps the wire integers of a protobuf gesture enum to named singleton objects, and UNRECOGNIZED
 * carries any other integer. Equality and hashing use only the integer value. The companion looks
 * entries up by value or by name.
 */
package com.garbeto.shared.generated

import pbandk.Message

sealed class ImuGesture(override val value: Int, override val name: String? = null) : Message.Enum {
    object UNKNOWN_GESTURE : ImuGesture(0, "UNKNOWN_GESTURE")
    object SWIPE_UP : ImuGesture(1, "SWIPE_UP")
    object SWIPE_RIGHT : ImuGesture(2, "SWIPE_RIGHT")
    object SWIPE_LEFT : ImuGesture(3, "SWIPE_LEFT")
    object SWIPE_DOWN : ImuGesture(4, "SWIPE_DOWN")
    object ROLL_RIGHT : ImuGesture(5, "ROLL_RIGHT")
    object ROLL_LEFT : ImuGesture(6, "ROLL_LEFT")
    object INDEX_HOLD : ImuGesture(7, "INDEX_HOLD")
    object INDEX_CLICK : ImuGesture(8, "INDEX_CLICK")
    object THUMB_SWIPE : ImuGesture(9, "THUMB_SWIPE")
    /**
     * Its name is null, so toString falls back to the literal UNRECOGNIZED.
     */
    class UNRECOGNIZED(value: Int) : ImuGesture(value)

    /**
     * Only value is compared, so UNRECOGNIZED(1) equals SWIPE_UP.
     */
    override fun equals(other: Any?): Boolean = other is ImuGesture && other.value == value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = "ImuGesture.${name ?: "UNRECOGNIZED"}(value=$value)"

    companion object : Message.Enum.Companion<ImuGesture> {
        val values: List<ImuGesture> by lazy { listOf(UNKNOWN_GESTURE, SWIPE_UP, SWIPE_RIGHT, SWIPE_LEFT, SWIPE_DOWN, ROLL_RIGHT, ROLL_LEFT, INDEX_HOLD, INDEX_CLICK, THUMB_SWIPE) }
        /**
         * Searches values in order, so fromValue(5) gives ROLL_RIGHT. An unlisted number such as
         * 12 gives a new UNRECOGNIZED(12) rather than throwing.
         */
        override fun fromValue(value: Int): ImuGesture = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)
        /**
         * Matches names exactly, case included, and an unknown name throws.
         */
        override fun fromName(name: String): ImuGesture = values.firstOrNull { it.name == name } ?: throw IllegalArgumentException("No ImuGesture with name: $name")
    }
}
