/*
 * Defines an immutable protobuf message for the pbandk library that carries one enum field,
 * reason. The companion's descriptor ties wire field number 1 to that property. Reading from the
 * wire goes through the companion's unmarshal, and merging goes through plus.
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
/**
 * When no reason is given, it defaults to fromValue(0), which resolves to SCAN_ERROR because that
 * constant carries value 0. unknownFields keeps wire fields that the descriptor does not list.
 */
data class ScanStopped(
    val reason: ScanStoppedReason = ScanStoppedReason.fromValue(0),
    override val unknownFields: Map<Int, pbandk.UnknownField> = mapOf()
) : pbandk.Message  {
    override fun plus(other: pbandk.Message?) = protoMergeImpl(other)

    override val descriptor get() = Companion.descriptor

    /**
     * The size is computed at most once per instance. Caching it holds because every constructor
     * property is a val.
     */
    override val protoSize by lazy { super.protoSize }

    companion object : pbandk.Message.Companion<ScanStopped> {
        /**
         * The default instance is built on first access and then shared. Because this is a data
         * class, it equals any ScanStopped built with default arguments.
         */
        val defaultInstance by lazy { ScanStopped() }
        override fun unmarshal(u: pbandk.MessageUnmarshaller) = ScanStopped.unmarshalImpl(u)

        override val descriptor: pbandk.MessageDescriptor<ScanStopped> by lazy {
            // The field number and jsonName fix how reason appears on the wire and in JSON. The
            // value accessor reads the property during serialization.
            pbandk.MessageDescriptor(
                messageClass = ScanStopped::class,
                messageCompanion = this,
                fields = listOf(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "reason",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Enum(enumCompanion = com.garbeto.shared.generated.ScanStoppedReason.Companion),
                        jsonName = "reason",
                        value = ScanStopped::reason
                    )
                )
            )
        }
    }

}
