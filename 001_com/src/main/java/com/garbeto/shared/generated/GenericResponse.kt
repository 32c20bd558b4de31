/*
 * Defines a protobuf message whose body is a oneof holding either a GenericSuccess as field 1, a
 * GenericFailure as field 2, or neither. The sealed Response class holds whichever case is set,
 * and the success and failure getters unwrap it. The descriptor reads each field through those
 * getters. Decoding and merging go through unmarshalImpl and protoMergeImpl.
 */
package com.garbeto.shared.generated

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageUnmarshaller
import pbandk.UnknownField

data class GenericResponse(
    val response: Response<*>? = null,
    override val unknownFields: Map<Int, UnknownField> = mapOf()
) : Message {
    sealed class Response<V>(value: V) : Message.OneOf<V>(value) {
        class Success(success: GenericSuccess) : Response<GenericSuccess>(success)
        class Failure(failure: GenericFailure) : Response<GenericFailure>(failure)
    }

    override operator fun plus(other: Message?) = protoMergeImpl(other)
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor get() = Companion.descriptor

    /**
     * Yields the wrapped value only when response is Success, and null for Failure or null, so
     * success and failure are never both non-null.
     */
    val success: GenericSuccess? get() = (response as? Response.Success)?.value
    val failure: GenericFailure? get() = (response as? Response.Failure)?.value

    companion object : Message.Companion<GenericResponse> {
        val defaultInstance by lazy { GenericResponse() }
        override fun unmarshal(u: MessageUnmarshaller) = GenericResponse.unmarshalImpl(u)

        /**
         * Both fields are marked oneofMember, so they are handled as the cases of response rather
         * than as separate fields.
         */
        override val descriptor: MessageDescriptor<GenericResponse> by lazy {
            MessageDescriptor(
                messageClass = GenericResponse::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "success",
                        number = 1,
                        type = FieldDescriptor.Type.Message(messageCompanion = GenericSuccess.Companion),
                        oneofMember = true,
                        jsonName = "success",
                        value = GenericResponse::success
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "failure",
                        number = 2,
                        type = FieldDescriptor.Type.Message(messageCompanion = GenericFailure.Companion),
                        oneofMember = true,
                        jsonName = "failure",
                        value = GenericResponse::failure
                    )
                )
            )
        }
    }
}
