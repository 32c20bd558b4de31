/*
 * A pbandk message with an empty field list, so instances differ only by their unknownFields.
 * unmarshal and plus delegate to unmarshalImpl and protoMergeImpl. The companion builds the
 * descriptor once.
 */
package com.garbeto.shared.generated

import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageUnmarshaller
import pbandk.UnknownField

data class GenericFailure(
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message
{
    override operator fun plus(other: Message?): GenericFailure = protoMergeImpl(other)
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<GenericFailure> {
        val defaultInstance: GenericFailure by lazy { GenericFailure() }
        override fun unmarshal(u: MessageUnmarshaller): GenericFailure = GenericFailure.unmarshalImpl(u)

        override val descriptor: MessageDescriptor<GenericFailure> by lazy {

                MessageDescriptor(
                    GenericFailure::class,
                    this,
                    emptyList(),
                )

        }
    }

    // Reads the companion's lazy value, so all GenericFailure instances share one descriptor
    // object.
    override val descriptor: MessageDescriptor<GenericFailure>
        get() = Companion.descriptor
}
