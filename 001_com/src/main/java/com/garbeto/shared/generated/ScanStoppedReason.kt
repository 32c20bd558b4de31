/*
 * Maps the integer values of the reason enum to named singletons. Any other number becomes an
 * UNRECOGNIZED instance that keeps its value.
 */
package com.garbeto.shared.generated

@Suppress(
    "DEPRECATION",
    "ACTUAL_ANNOTATIONS_NOT_MATCH_EXPECTED",
    "OVERRIDE_BY_INLINE",
    "RedundantVisibilityModifier",
    "REDUNDANT_PROJECTION",
    "unused",
    "FINAL_UPPER_BOUND"
)
sealed class ScanStoppedReason(override val value: Int, override val name: String? = null) : pbandk.Message.Enum  {
    object SCAN_ERROR : ScanStoppedReason(0, "SCAN_ERROR")
    object SCAN_BLE_DISABLED : ScanStoppedReason(1, "SCAN_BLE_DISABLED")
    object SCAN_ENDED : ScanStoppedReason(3, "SCAN_ENDED")
    object SCAN_INCOMPATIBLE_SDK_VERSION : ScanStoppedReason(4, "SCAN_INCOMPATIBLE_SDK_VERSION")
    /**
     * Value 2 has no named constant, so fromValue(2) yields UNRECOGNIZED(2), whose name is null.
     */
    class UNRECOGNIZED(value: Int) : ScanStoppedReason(value)

    /**
     * Equality compares only value, so UNRECOGNIZED(1) equals SCAN_BLE_DISABLED.
     */
    override fun equals(other: Any?) = other is ScanStoppedReason && other.value == value
    override fun hashCode() = value.hashCode()
    /**
     * A null name prints as UNRECOGNIZED, for example ScanStoppedReason.UNRECOGNIZED(value=7).
     */
    override fun toString() = "ScanStoppedReason.${name ?: "UNRECOGNIZED"}(value=$value)"


    companion object : pbandk.Message.Enum.Companion<ScanStoppedReason> {
        val values: List<ScanStoppedReason> by lazy { listOf(SCAN_ERROR, SCAN_BLE_DISABLED, SCAN_ENDED, SCAN_INCOMPATIBLE_SDK_VERSION) }
        override fun fromValue(value: Int) = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)
        /**
         * Unlike fromValue, this throws on a miss. An UNRECOGNIZED name never matches, because it
         * is null.
         */
        override fun fromName(name: String) = values.firstOrNull { it.name == name } ?: throw IllegalArgumentException("No ScanStoppedReason with name: $name")
    }
}
