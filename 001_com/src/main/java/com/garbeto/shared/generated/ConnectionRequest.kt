/*
 * Defines an immutable protobuf message for pbandk that holds a device identifier string as field
 * 1 and an SdkVersion enum as field 2. The companion's descriptor maps each property to its field
 * number, wire type and JSON name. Merging and decoding are handed to protoMergeImpl and
 * unmarshalImpl. Fields received but not declared here are kept in unknownFields.
 */
package com.garbeto.shared.generated

data class ConnectionRequest(
    val deviceIdentifier: kotlin.String = "",
    val sdkVersion: com.garbeto.shared.generated.SdkVersion = com.garbeto.shared.generated.SdkVersion.fromValue(0),
    override val unknownFields: kotlin.collections.Map<kotlin.Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    override operator fun plus(other: pbandk.Message?) = protoMergeImpl(other)
    override val descriptor get() = Companion.descriptor
    /**
     * The size is computed on first access and cached, which holds because every property is a
     * val.
     */
    override val protoSize by lazy { super.protoSize }
    companion object : pbandk.Message.Companion<ConnectionRequest> {
        val defaultInstance by lazy { ConnectionRequest() }
        override fun unmarshal(u: pbandk.MessageUnmarshaller) = ConnectionRequest.unmarshalImpl(u)
        /**
         * The descriptor is built lazily because each field descriptor points back to it through
         * this::descriptor.
         */
        override val descriptor: pbandk.MessageDescriptor<ConnectionRequest> by lazy {
            pbandk.MessageDescriptor(
                messageClass = ConnectionRequest::class,
                messageCompanion = this,
                fields = listOf(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "device_identifier",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(),
                        jsonName = "deviceIdentifier",
                        value = ConnectionRequest::deviceIdentifier
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "sdk_version",
                        number = 2,
                        type = pbandk.FieldDescriptor.Type.Enum(enumCompanion = com.garbeto.shared.generated.SdkVersion.Companion),
                        jsonName = "sdkVersion",
                        value = ConnectionRequest::sdkVersion
                    )
                )
            )
        }
    }
}
