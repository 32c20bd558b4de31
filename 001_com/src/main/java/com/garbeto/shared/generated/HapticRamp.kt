/*
 * Defines a protobuf message through the pbandk library, holding one int32 field. The companion's
 * descriptor binds field number 1 (duration_ms, JSON durationMs) to durationMs, and decoding and
 * merging are handed to unmarshalImpl and protoMergeImpl.
 */
package com.garbeto.shared.generated

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageUnmarshaller
import pbandk.UnknownField

data class HapticRamp(
    val durationMs: Int = 0,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override operator fun plus(other: Message?) = protoMergeImpl(other)
    /**
     * Computed on first access and then reused, which holds because every property is a val.
     */
    override val protoSize by lazy { super.protoSize }

    override val descriptor: MessageDescriptor<HapticRamp>
        get() = HapticRamp.descriptor
    companion object : Message.Companion<HapticRamp> {
        val defaultInstance by lazy { HapticRamp() }
        override fun unmarshal(u: MessageUnmarshaller): HapticRamp = unmarshalImpl(u)
        /**
         * Being lazy lets the field descriptor point back at this::descriptor before it is built.
         */
        override val descriptor: MessageDescriptor<HapticRamp> by lazy {
            MessageDescriptor(
                messageClass = HapticRamp::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "duration_ms",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.Int32(),
                        jsonName = "durationMs",
                        value = HapticRamp::durationMs
                    )
                )
            )
        }
    }
}
