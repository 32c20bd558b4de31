/*
 * Defines a protobuf message with an empty field list, so any data it decodes is kept only as
 * entries in unknownFields, keyed by field number.
 */
package com.garbeto.shared.generated

data class GenericSuccess(
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    override operator fun plus(other: pbandk.Message?) = protoMergeImpl(other)
    override val descriptor get() = Companion.descriptor
    /**
     * The size is computed on first access and then cached, which holds because every property is
     * a val.
     */
    override val protoSize by lazy { super.protoSize }

    companion object : pbandk.Message.Companion<GenericSuccess> {
        val defaultInstance by lazy { GenericSuccess() }

        override fun unmarshal(u: pbandk.MessageUnmarshaller) = GenericSuccess.unmarshalImpl(u)

        override val descriptor by lazy {
            pbandk.MessageDescriptor(
                messageClass = GenericSuccess::class,
                messageCompanion = this,
                fields = emptyList<pbandk.FieldDescriptor<GenericSuccess, *>>()
            )
        }
    }
}
