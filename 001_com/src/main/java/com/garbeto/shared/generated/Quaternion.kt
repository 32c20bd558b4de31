/*
 * Orientation message with seven float fields that pbandk encodes and decodes by the tag numbers
 * in the descriptor. It carries both the quaternion components and the angles they came from, so a
 * holder can rebuild it from changed angles without converting back. Instances are immutable
 * data-class values whose equality covers every field, unknownFields included, and the companion
 * is the Message.Companion passed to decoding helpers. Every field defaults to 0.
 */
package com.garbeto.shared.generated

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageUnmarshaller
import pbandk.UnknownField

/**
 * An orientation as quaternion components w, x, y, z together with its pitch, yaw and roll angles.
 */
data class Quaternion(
    val w: Float = 0f,
    val x: Float = 0f,
    val y: Float = 0f,
    val z: Float = 0f,
    val pitch: Float = 0f,
    val yaw: Float = 0f,
    val roll: Float = 0f,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Makes a + b merge another message into this one through protoMergeImpl.
     */
    override operator fun plus(other: Message?) = protoMergeImpl(other)
    /**
     * Every instance returns the companion's single descriptor, so it is built once for the type.
     */
    override val descriptor: MessageDescriptor<Quaternion> get() = Companion.descriptor
    /**
     * Computed once per instance, which holds because every field is immutable.
     */
    override val protoSize by lazy { super.protoSize }

    /**
     * Lets the type name itself be passed where a Message.Companion is wanted, as in
     * Quaternion.decodeFromByteArray.
     */
    companion object : Message.Companion<Quaternion> {
        /**
         * All seven fields zero and no unknown fields, created on first access.
         */
        val defaultInstance by lazy { Quaternion() }
        /**
         * Decoding entry point: unmarshalImpl reads the fields and builds a new instance.
         */
        override fun unmarshal(u: MessageUnmarshaller) = Quaternion.unmarshalImpl(u)

        /**
         * Each field refers back through this::descriptor, so it must be built lazily; numbers 1
         * to 7 are the wire tags and must not change.
         */
        override val descriptor: MessageDescriptor<Quaternion> by lazy {
            // Arguments are the Kotlin class, the companion, then the fields; jsonName sets each
            // JSON key, and Primitive.Float makes each field a protobuf 32-bit float.
            MessageDescriptor(
                Quaternion::class,
                Quaternion,
                listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "w",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.Float(),
                        jsonName = "w",
                        value = Quaternion::w
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "x",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.Float(),
                        jsonName = "x",
                        value = Quaternion::x
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "y",
                        number = 3,
                        type = FieldDescriptor.Type.Primitive.Float(),
                        jsonName = "y",
                        value = Quaternion::y
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "z",
                        number = 4,
                        type = FieldDescriptor.Type.Primitive.Float(),
                        jsonName = "z",
                        value = Quaternion::z
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "pitch",
                        number = 5,
                        type = FieldDescriptor.Type.Primitive.Float(),
                        jsonName = "pitch",
                        value = Quaternion::pitch
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "yaw",
                        number = 6,
                        type = FieldDescriptor.Type.Primitive.Float(),
                        jsonName = "yaw",
                        value = Quaternion::yaw
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "roll",
                        number = 7,
                        type = FieldDescriptor.Type.Primitive.Float(),
                        jsonName = "roll",
                        value = Quaternion::roll
                    )
                )
            )
        }
    }
}
