/*
 * An object that accepts a field number and value and ignores both.
 */
package com.garbeto.shared.generated

// Discards an unknown field while unmarshalling.
@Suppress(
    "DEPRECATION",
    "ACTUAL_ANNOTATIONS_NOT_MATCH_EXPECTED",
    "OVERRIDE_BY_INLINE",
    "RedundantVisibilityModifier",
    "REDUNDANT_PROJECTION",
    "unused",
    "FINAL_UPPER_BOUND"
)
internal object UnmarshalIgnoredField28 : Function2<Int, Any, Unit> {
    /**
     * Returns Unit without reading either argument. It has no state, so one instance serves every
     * call.
     */
    override fun invoke(fieldNumber: Int, fieldValue: Any) {}
}
