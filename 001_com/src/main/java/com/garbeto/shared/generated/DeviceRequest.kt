/*
 * Defines a protobuf message for the pbandk runtime that carries a device identifier, an SDK
 * version enum, an integer priority and a stream id. The companion builds one lazily cached
 * descriptor that links each property to its field number and JSON name. Each instance's
 * descriptor and size come from that descriptor, parsing goes through unmarshal, and merging goes
 * through plus.
 */
package com.garbeto.shared.generated

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageUnmarshaller
import pbandk.UnknownField

/**
 * Every property has a default, so DeviceRequest() is the empty message, and unknownFields holds
 * parsed fields that this descriptor does not list.
 */
data class DeviceRequest(
    val deviceIdentifier: String = "",
    val sdkVersion: SdkVersion = SdkVersion.fromValue(0),
    val priority: Int = 0,
    val streamId: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override operator fun plus(other: Message?): DeviceRequest = protoMergeImpl(other)
    override val descriptor: MessageDescriptor<DeviceRequest> get() = Companion.descriptor
    /**
     * Size is computed once on first read, which holds only because every property is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }
    companion object : Message.Companion<DeviceRequest> {
        val defaultInstance: DeviceRequest by lazy { DeviceRequest() }
        override fun unmarshal(u: MessageUnmarshaller): DeviceRequest = DeviceRequest.unmarshalImpl(u)
        /**
         * Each field passes this::descriptor as a reference, not a value, so building the list
         * does not read this lazy while it is still initialising.
         */
        override val descriptor: MessageDescriptor<DeviceRequest> by lazy {
            // Field numbers 1 to 4 identify fields on the wire, so renumbering breaks
            // compatibility with already encoded data.
            MessageDescriptor(
                messageClass = DeviceRequest::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor<DeviceRequest, String>(
                        messageDescriptor = this::descriptor,
                        name = "device_identifier",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(),
                        value = DeviceRequest::deviceIdentifier,
                        jsonName = "deviceIdentifier"
                    ),
                    FieldDescriptor<DeviceRequest, SdkVersion>(
                        messageDescriptor = this::descriptor,
                        name = "sdk_version",
                        number = 2,
                        type = FieldDescriptor.Type.Enum(enumCompanion = SdkVersion.Companion),
                        value = DeviceRequest::sdkVersion,
                        jsonName = "sdkVersion"
                    ),
                    FieldDescriptor<DeviceRequest, Int>(
                        messageDescriptor = this::descriptor,
                        name = "priority",
                        number = 3,
                        type = FieldDescriptor.Type.Primitive.Int32(),
                        value = DeviceRequest::priority,
                        jsonName = "priority"
                    ),
                    FieldDescriptor<DeviceRequest, String>(
                        messageDescriptor = this::descriptor,
                        name = "stream_id",
                        number = 4,
                        type = FieldDescriptor.Type.Primitive.String(),
                        value = DeviceRequest::streamId,
                        jsonName = "streamId"
                    )
                )
            )
        }
    }
}
