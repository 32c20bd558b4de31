/*
 * Models the HandPosition protobuf enum as a sealed class with four named singletons plus
 * UNRECOGNIZED, which holds any other wire number so it is kept rather than lost.
 */
package com.garbeto.shared.generated

sealed class HandPosition(override val value: Int, override val name: String? = null) :
    pbandk.Message.Enum {

    object UNKNOWN_POSITION : HandPosition(0, "UNKNOWN_POSITION")

    object UP : HandPosition(1, "UP")

    object DOWN : HandPosition(2, "DOWN")

    object NEUTRAL : HandPosition(3, "NEUTRAL")

    class UNRECOGNIZED(value: Int) : HandPosition(value)

    /**
     * Equality uses only the number, so UNRECOGNIZED(2) equals DOWN.
     */
    override fun equals(other: Any?) = other is HandPosition && other.value == value

    override fun hashCode() = value.hashCode()

    override fun toString() =
        "HandPosition.${name ?: "UNRECOGNIZED"}(value=$value)"

    companion object : pbandk.Message.Enum.Companion<HandPosition> {
        val values: List<HandPosition> by lazy { listOf(UNKNOWN_POSITION, UP, DOWN, NEUTRAL) }
        override fun fromValue(value: Int) = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(
            value
        )

        /**
         * Unlike fromValue, an unknown name throws instead of giving UNRECOGNIZED, since there is
         * no number to store.
         */
        override fun fromName(name: String) =
            values.firstOrNull { it.name == name } ?: throw IllegalArgumentException(
                "No HandPosition with name: $name"
            )
    }
}
