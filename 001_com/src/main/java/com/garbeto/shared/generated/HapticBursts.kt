/*
 * A protobuf message, built on pbandk, that holds three int32 values defaulting to 0 and keeps
 * unrecognised fields in unknownFields. The instance members hand descriptor lookup, merging and
 * size to the companion and pbandk helpers. The companion supplies the shared default instance,
 * unmarshalling, and a lazily built descriptor that maps each property to its field number and
 * names.
 */
package com.garbeto.shared.generated

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageUnmarshaller
import pbandk.UnknownField

/**
 * Pulse-train description for a haptic burst.
 */
public data class HapticBursts(
    val intensity: Int = 0,
    val durationMs: Int = 0,
    val numBursts: Int = 0,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()): Message  {
    /**
     * Combining with another message goes through protoMergeImpl and yields a new HapticBursts.
     */
    override operator fun plus(other: Message?): HapticBursts = protoMergeImpl(other)
    override val descriptor: MessageDescriptor<HapticBursts>
        get() = HapticBursts.descriptor
    /**
     * The size is computed on first access and then cached; every field is a val, so the cached
     * value stays valid.
     */
    override val protoSize by lazy { super.protoSize }
    public companion object : Message.Companion<HapticBursts> {
        /**
         * A single all-default instance, created on first use and then shared.
         */
        public val defaultInstance: HapticBursts by lazy { HapticBursts() }
        override fun unmarshal(u: MessageUnmarshaller): HapticBursts =
            HapticBursts.unmarshalImpl(u)
        override val descriptor: MessageDescriptor<HapticBursts> by lazy {
            // Numbers 1 to 3 are the wire tags; name holds the snake_case schema name, while
            // jsonName gives the camelCase JSON key.
            MessageDescriptor(
                messageClass = HapticBursts::class,
                messageCompanion = this@Companion,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "intensity",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.Int32(),
                        jsonName = "intensity",
                        value = HapticBursts::intensity
                    ),
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "duration_ms",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.Int32(),
                        jsonName = "durationMs",
                        value = HapticBursts::durationMs
                    ),
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "num_bursts",
                        number = 3,
                        type = FieldDescriptor.Type.Primitive.Int32(),
                        jsonName = "numBursts",
                        value = HapticBursts::numBursts
                    )
                )
            )
        }
    }
}
