/*
 * Defines a protobuf message for the pbandk runtime with one enum field, sdk_version, as field 1.
 * The companion's descriptor lists that field so pbandk can encode and decode it, while unmarshal
 * and plus hand off to unmarshalImpl and protoMergeImpl.
 */
package com.garbeto.shared.generated

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageUnmarshaller
import pbandk.UnknownField

data class GenericRequest(
    val sdkVersion: SdkVersion = SdkVersion.fromValue(0),
    override val unknownFields: Map<Int, UnknownField> = mapOf()
) : Message {
    override operator fun plus(other: Message?) = protoMergeImpl(other)
    /**
     * Computed once per instance on first read, which holds because every property is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor get() = Companion.descriptor

    companion object : Message.Companion<GenericRequest> {
        val defaultInstance by lazy { GenericRequest() }
        override fun unmarshal(u: MessageUnmarshaller) = GenericRequest.unmarshalImpl(u)

        /**
         * The field passes a reference to this property, not its value, so building the list never
         * reads the descriptor still being initialised.
         */
        override val descriptor: MessageDescriptor<GenericRequest> by lazy {
            MessageDescriptor(
                messageClass = GenericRequest::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "sdk_version",
                        number = 1,
                        type = FieldDescriptor.Type.Enum(enumCompanion = SdkVersion.Companion),
                        jsonName = "sdkVersion",
                        value = GenericRequest::sdkVersion
                    )
                )
            )
        }
    }
}
