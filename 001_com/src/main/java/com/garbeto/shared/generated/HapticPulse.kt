/*
 * Holds one haptic pulse as a pbandk protobuf message with two int32 fields, intensity (field 1)
 * and durationMs (field 2), both defaulting to 0. Each instance reports the companion's lazily
 * built descriptor, which maps every Kotlin property to its wire number, type and JSON name. The
 * companion's unmarshal builds instances from a pbandk unmarshaller. Wire fields not listed in the
 * descriptor are kept in unknownFields.
 */
package com.garbeto.shared.generated

data class HapticPulse(
    val intensity: Int = 0,
    val durationMs: Int = 0,
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap(),
) : pbandk.Message {
    override operator fun plus(other: pbandk.Message?) = protoMergeImpl(other)
    override val descriptor get() = Companion.descriptor
    /**
     * Computed on first access and reused, since every property is a val and the size cannot
     * change after construction.
     */
    override val protoSize by lazy { super.protoSize }

    companion object : pbandk.Message.Companion<HapticPulse> {
        val defaultInstance: HapticPulse by lazy { HapticPulse() }
        override fun unmarshal(u: pbandk.MessageUnmarshaller): HapticPulse = HapticPulse.unmarshalImpl(u)

        override val descriptor: pbandk.MessageDescriptor<HapticPulse> by lazy {
            // Field names keep the proto spelling (duration_ms), while jsonName gives the
            // camel-case form used in JSON output.
            pbandk.MessageDescriptor(
                messageClass = HapticPulse::class,
                messageCompanion = this,
                fields = listOf(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "intensity",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Primitive.Int32(),
                        jsonName = "intensity",
                        value = HapticPulse::intensity
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "duration_ms",
                        number = 2,
                        type = pbandk.FieldDescriptor.Type.Primitive.Int32(),
                        jsonName = "durationMs",
                        value = HapticPulse::durationMs
                    )
                )
            )
        }
    }
}
