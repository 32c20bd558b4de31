/*
 * Holds an IMU reading as a protobuf message with two optional 3D vectors: acceleration as field 1
 * and gyro as field 2. Any unknown fields are kept in unknownFields. The companion's lazily built
 * descriptor lists both fields. Merging goes through protoMergeImpl and decoding through
 * unmarshalImpl.
 */
package com.garbeto.shared.generated

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageUnmarshaller
import pbandk.UnknownField

data class Imu(
    val acceleration: Vec3d? = null,
    val gyro: Vec3d? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override operator fun plus(other: Message?): Imu = protoMergeImpl(other)
    override val descriptor: MessageDescriptor<Imu> get() = Companion.descriptor
    /**
     * The size is computed on first read and then cached, so it depends on the message's fields
     * not changing afterwards.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<Imu> {
        val defaultInstance: Imu by lazy { Imu() }

        override fun unmarshal(u: MessageUnmarshaller): Imu = unmarshalImpl(u)

        /**
         * This is lazy because each field descriptor points back to this descriptor through a
         * property reference, and Vec3d's companion must also be available when it is built.
         */
        override val descriptor: MessageDescriptor<Imu> by lazy {
            val fieldsList = listOf<FieldDescriptor<Imu, *>>(
                FieldDescriptor(
                    messageDescriptor = this@Companion::descriptor,
                    name = "acceleration",
                    number = 1,
                    type = FieldDescriptor.Type.Message(messageCompanion = Vec3d),
                    jsonName = "acceleration",
                    value = Imu::acceleration
                ),
                FieldDescriptor(
                    messageDescriptor = this@Companion::descriptor,
                    name = "gyro",
                    number = 2,
                    type = FieldDescriptor.Type.Message(messageCompanion = Vec3d),
                    jsonName = "gyro",
                    value = Imu::gyro
                )
            )
            MessageDescriptor(Imu::class, this, fieldsList)
        }
    }
}
