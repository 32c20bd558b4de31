/*
 * Holds a three-component float vector as an immutable pbandk protobuf message. Instances are
 * built directly or through unmarshal. The companion's lazily built descriptor lists x, y and z as
 * float fields 1, 2 and 3, and the pbandk serialisation and merge helpers read that descriptor.
 * Fields the decoder does not know are kept in unknownFields and count toward equality.
 */
package com.garbeto.shared.generated

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageUnmarshaller
import pbandk.UnknownField

@Suppress("NAME_SHADOWING")
data class Vec3d(
    val x: Float = 0f,
    val y: Float = 0f,
    val z: Float = 0f,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override operator fun plus(other: Message?) = protoMergeImpl(other)
    override val descriptor: MessageDescriptor<Vec3d> get() = Companion.descriptor
    /**
     * The size is computed on first access and then cached, and because every property is val the
     * cached value cannot go stale.
     */
    override val protoSize by lazy { super.protoSize }
    /**
     * Using compareTo rather than == makes NaN equal to NaN and tells 0.0f apart from -0.0f, which
     * agrees with the bit-based Float hashCode used below.
     */
    override fun equals(other: Any?) = this === other || other is Vec3d && x.compareTo(other.x) == 0 && y.compareTo(other.y) == 0 && z.compareTo(other.z) == 0 && unknownFields == other.unknownFields
    override fun hashCode(): Int = ((x.hashCode() * 31 + y.hashCode()) * 31 + z.hashCode()) * 31 + unknownFields.hashCode()
    override fun toString(): String = "Vec3d(x=$x, y=$y, z=$z, unknownFields=$unknownFields)"

    companion object : Message.Companion<Vec3d> {
        val defaultInstance by lazy { Vec3d() }
        override fun unmarshal(u: MessageUnmarshaller) = Vec3d.unmarshalImpl(u)

        /**
         * Each field refers back through the property reference this::descriptor rather than its
         * value, because the descriptor is still being built while the fields are created.
         */
        override val descriptor: MessageDescriptor<Vec3d> by lazy {
            MessageDescriptor(
                Vec3d::class,
                Vec3d,
                listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "x",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.Float(),
                        jsonName = "x",
                        value = Vec3d::x
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "y",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.Float(),
                        jsonName = "y",
                        value = Vec3d::y
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "z",
                        number = 3,
                        type = FieldDescriptor.Type.Primitive.Float(),
                        jsonName = "z",
                        value = Vec3d::z
                    )
                )
            )
        }
    }
}
