/*
 * Models a protobuf enum of connection failure reasons as a sealed class for pbandk. Four named
 * objects carry the fixed numbers 0 to 3. Any other wire number becomes an UNRECOGNIZED instance
 * that keeps its number and has no name. The companion maps numbers and names to instances: a
 * number lookup never fails, but a name lookup throws.
 */
package com.garbeto.shared.generated

sealed class ConnectionFailedReason(override val value: Int, override val name: kotlin.String? = null) : pbandk.Message.Enum {
    /**
     * Equality and hashing look only at the number, so an UNRECOGNIZED(1) would equal
     * BLE_DISABLED.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean = other is ConnectionFailedReason && other.value == value
    override fun hashCode(): kotlin.Int = value.hashCode()
    override fun toString(): kotlin.String = "ConnectionFailedReason.${name ?: "UNRECOGNIZED"}(value=$value)"

    object CONNECTION_ERROR : ConnectionFailedReason(0, "CONNECTION_ERROR")
    object BLE_DISABLED : ConnectionFailedReason(1, "BLE_DISABLED")
    object DEVICE_UNAVAILABLE : ConnectionFailedReason(2, "DEVICE_UNAVAILABLE")
    object INCOMPATIBLE_SDK_VERSION : ConnectionFailedReason(3, "INCOMPATIBLE_SDK_VERSION")
    class UNRECOGNIZED(value: Int) : ConnectionFailedReason(value)

    companion object : pbandk.Message.Enum.Companion<ConnectionFailedReason> {
        val values: List<ConnectionFailedReason> by lazy { listOf(CONNECTION_ERROR, BLE_DISABLED, DEVICE_UNAVAILABLE, INCOMPATIBLE_SDK_VERSION) }
        /**
         * For example, fromValue(7) returns a new UNRECOGNIZED(7), which prints as
         * "ConnectionFailedReason.UNRECOGNIZED(value=7)".
         */
        override fun fromValue(value: kotlin.Int) = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)
        override fun fromName(name: kotlin.String) = values.firstOrNull { it.name == name } ?: throw kotlin.IllegalArgumentException("No ConnectionFailedReason with name: $name")
    }
}
