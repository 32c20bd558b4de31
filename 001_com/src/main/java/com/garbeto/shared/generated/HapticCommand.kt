/*
 * Defines a protobuf message for the pbandk runtime with one bool and three int32 fields. The
 * companion's lazily built descriptor ties each Kotlin property to its wire number and JSON name,
 * and pbandk reads that descriptor to encode, decode and size the message. Decoding enters through
 * the companion's unmarshal, and merging goes through plus.
 */
package com.garbeto.shared.generated

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageUnmarshaller
import pbandk.UnknownField

/**
 * The defaults of false and 0 are the proto3 defaults, and no field tracks presence, so an unset
 * field reads the same as one set to zero. The name override needs backticks because it is a
 * Kotlin keyword.
 */
data class HapticCommand(
        val `override`: Boolean = false,
        val intensity: Int = 0,
        val timeOn: Int = 0,
        val timeOff: Int = 0,
        override val unknownFields: Map<Int, UnknownField> = mapOf()
) : Message {
    /**
     * Delegates to protoMergeImpl and keeps the result typed as HapticCommand.
     */
    override operator fun plus(other: Message?): HapticCommand = protoMergeImpl(other)
    override val descriptor get() = HapticCommand.descriptor
    /**
     * The encoded size is computed once and then reused, which holds because every property is a
     * val.
     */
    override val protoSize by lazy { super.protoSize }

    companion object : Message.Companion<HapticCommand> {
        /**
         * One shared all-default instance, created on first use.
         */
        val defaultInstance: HapticCommand by lazy { HapticCommand() }
        override fun unmarshal(u: MessageUnmarshaller): HapticCommand = HapticCommand.unmarshalImpl(u)
        /**
         * Building the descriptor lazily lets each field point back at it through
         * this::descriptor. Field numbers 1 to 4 are the wire tags, so renumbering them would stop
         * already encoded bytes from decoding correctly.
         */
        override val descriptor: MessageDescriptor<HapticCommand> by lazy {
            MessageDescriptor(
                messageClass = HapticCommand::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "override",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.Bool(hasPresence = false),
                        jsonName = "override",
                        value = HapticCommand::`override`
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "intensity",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                        jsonName = "intensity",
                        value = HapticCommand::intensity
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "time_on",
                        number = 3,
                        type = FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                        jsonName = "timeOn",
                        value = HapticCommand::timeOn
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "time_off",
                        number = 4,
                        type = FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                        jsonName = "timeOff",
                        value = HapticCommand::timeOff
                    )
                )
            )
        }
    }
}
