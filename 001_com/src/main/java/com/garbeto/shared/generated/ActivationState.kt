/*
 * A pbandk protobuf enum with two named constants, NONE (0) and HOLD (1), plus an UNRECOGNIZED
 * wrapper for any other integer. Equality and hashing use only the numeric value, so lookup by
 * number always succeeds while lookup by an unknown name throws.
 */
package com.garbeto.shared.generated

import pbandk.Message

sealed class ActivationState(override val value: Int, override val name: String? = null) : Message.Enum {
    object NONE : ActivationState(name = "NONE", value = 0)

    object HOLD : ActivationState(name = "HOLD", value = 1)

    class UNRECOGNIZED(value: Int) : ActivationState(value = value)

    /**
     * Name is ignored, so UNRECOGNIZED(1) equals HOLD.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is ActivationState) return false
        return this.value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "ActivationState.${name ?: "UNRECOGNIZED"}(value=$value)"

    companion object : Message.Enum.Companion<ActivationState> {
        val values: List<ActivationState> by lazy {
            listOf(
                NONE,
                HOLD
            )
        }

        override fun fromValue(value: Int): ActivationState = values.find { it.value == value } ?: UNRECOGNIZED(value)

        /**
         * fromName("UNRECOGNIZED") throws, because the wrapper is not in values and its name is
         * null.
         */
        override fun fromName(name: String): ActivationState = values.find { it.name == name } ?: throw IllegalArgumentException("No ActivationState with name: $name")
    }
}
