/*
 * A pbandk protobuf enum with two known states plus a wrapper that keeps any other wire value; the
 * companion maps numbers and names to instances.
 */
package com.garbeto.shared.generated

sealed class DeviceLockState(
    override val value: Int,
    override val name: String? = null
) : pbandk.Message.Enum {
    /**
     * Equality and hashing use only the numeric value, so UNRECOGNIZED(1) equals LOCKED.
     */
    override fun equals(other: kotlin.Any?): Boolean = other is DeviceLockState && other.value == value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = "DeviceLockState.${name ?: "UNRECOGNIZED"}(value=$value)"

    object UNLOCKED : DeviceLockState(0, "UNLOCKED")
    object LOCKED : DeviceLockState(1, "LOCKED")
    class UNRECOGNIZED(value: Int) : DeviceLockState(value)

    companion object : pbandk.Message.Enum.Companion<DeviceLockState> {
        val values: List<DeviceLockState> by lazy { listOf(UNLOCKED, LOCKED) }
        /**
         * An unknown number never fails: fromValue(5) yields UNRECOGNIZED(5), while fromName below
         * throws on an unknown name.
         */
        override fun fromValue(value: Int): DeviceLockState = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)
        override fun fromName(name: String): DeviceLockState = values.firstOrNull { it.name == name } ?: throw IllegalArgumentException("No DeviceLockState with name: $name")
    }
}
