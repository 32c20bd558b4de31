/*
 * Represents a protobuf enum of SDK versions as a sealed class: two named constants, plus an
 * UNRECOGNIZED wrapper that keeps any other wire integer. A companion maps integers and names back
 * to instances.
 */
package com.garbeto.shared.generated

import pbandk.Message

@Suppress("NAME_SHADOWING")
sealed class SdkVersion(override val value: Int, override val name: String? = null) : Message.Enum {
    /**
     * Equality and hash use only the integer, so UNRECOGNIZED(1) equals V3.
     */
    override fun equals(other: Any?): Boolean = other is SdkVersion && other.value == value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = "SdkVersion.${name ?: "UNRECOGNIZED"}(value=$value)"

    object UNKNOWN_VERSION : SdkVersion(0, "UNKNOWN_VERSION")

    object V3 : SdkVersion(1, "V3")

    class UNRECOGNIZED(value: Int) : SdkVersion(value)

    companion object : Message.Enum.Companion<SdkVersion> {
        val values: List<SdkVersion> by lazy { listOf(UNKNOWN_VERSION, V3) }
        /**
         * Unlisted numbers never fail: fromValue(7) yields UNRECOGNIZED(7), which prints as
         * SdkVersion.UNRECOGNIZED(value=7).
         */
        override fun fromValue(value: Int): SdkVersion = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)
        /**
         * Names have no fallback like numbers do, so an unknown name throws.
         */
        override fun fromName(name: String): SdkVersion = values.firstOrNull { it.name == name } ?: throw IllegalArgumentException("No SdkVersion with name: $name")
    }
}
