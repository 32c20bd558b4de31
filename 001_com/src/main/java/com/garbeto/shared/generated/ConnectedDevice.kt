/*
 * Defines an immutable pbandk protobuf message that holds four string fields describing a device,
 * plus any unknown fields read from the wire. The companion's descriptor maps each property to its
 * field number and JSON name, and pbandk uses that descriptor with unmarshal and plus to decode,
 * encode and merge instances.
 */
package com.garbeto.shared.generated

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageUnmarshaller
import pbandk.UnknownField

/**
 * Every field defaults to an empty string, so a decoded message that lacks a field yields ""
 * rather than null. unknownFields keeps tags other than 1 to 4.
 */
data class ConnectedDevice(
    val deviceIdentifier: String = "",
    val deviceName: String = "",
    val firmwareVersion: String = "",
    val hardwareVersion: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Returns a new ConnectedDevice built by protoMergeImpl. This instance is never changed, since
     * all its properties are vals.
     */
    override operator fun plus(other: Message?): ConnectedDevice = protoMergeImpl(other)
    override val descriptor: MessageDescriptor<ConnectedDevice> get() = Companion.descriptor
    /**
     * Computed once and cached: the instance is immutable, so the size from the Message default
     * stays valid for every later encode.
     */
    override val protoSize: Int by lazy { super.protoSize }
    companion object : Message.Companion<ConnectedDevice> {
        override fun unmarshal(u: MessageUnmarshaller): ConnectedDevice = ConnectedDevice.unmarshalImpl(u)
        /**
         * Lazy, so the field list is built on first use. Each FieldDescriptor refers back through
         * the property reference this::descriptor, which avoids reading the descriptor while it is
         * still being built.
         */
        override val descriptor: MessageDescriptor<ConnectedDevice> by lazy {
            MessageDescriptor(
                messageClass = ConnectedDevice::class,
                messageCompanion = this,
                fields =
                listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "device_identifier",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(),
                        jsonName = "deviceIdentifier",
                        value = ConnectedDevice::deviceIdentifier
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "device_name",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.String(),
                        jsonName = "deviceName",
                        value = ConnectedDevice::deviceName
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "firmware_version",
                        number = 3,
                        type = FieldDescriptor.Type.Primitive.String(),
                        jsonName = "firmwareVersion",
                        value = ConnectedDevice::firmwareVersion
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "hardware_version",
                        number = 4,
                        type = FieldDescriptor.Type.Primitive.String(),
                        jsonName = "hardwareVersion",
                        value = ConnectedDevice::hardwareVersion
                    )
                )
            )
        }
        /**
         * A shared instance with every field empty and no unknown fields. It equals any
         * ConnectedDevice(), because data class equality compares values.
         */
        val defaultInstance by lazy { ConnectedDevice() }
    }
}
