/*
 * Models a protobuf message whose only command is a haptic request held in a oneof, with a lazily
 * built size, default instance and descriptor that the pbandk runtime uses to encode, decode and
 * merge it.
 */
package com.garbeto.shared.generated

data class ClientCommand(
    val command: Command<*>? = null,
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    sealed class Command<V : Any>(value: V) : pbandk.Message.OneOf<V>(value) {
        /**
         * Wrapping the request records which oneof member is set; a null command means none is.
         */
        class HapticRequest(hapticRequest: com.garbeto.shared.generated.HapticRequest) : Command<com.garbeto.shared.generated.HapticRequest>(hapticRequest)
    }

    // Plain accessor for the oneof member, used by the field descriptor
    val hapticRequest: com.garbeto.shared.generated.HapticRequest? get() = (command as? Command.HapticRequest)?.value

    override operator fun plus(other: pbandk.Message?) = protoMergeImpl(other)
    override val descriptor: pbandk.MessageDescriptor<ClientCommand> get() = Companion.descriptor
    /**
     * Cached on first access, which holds because every property is a val.
     */
    override val protoSize by lazy { super.protoSize }

    companion object : pbandk.Message.Companion<ClientCommand> {
        val defaultInstance by lazy { ClientCommand() }
        override fun unmarshal(u: pbandk.MessageUnmarshaller) = ClientCommand.unmarshalImpl(u)

        /**
         * Declares field number 1, haptic_request, read through hapticRequest, which returns null
         * unless command is a HapticRequest.
         */
        override val descriptor: pbandk.MessageDescriptor<ClientCommand> by lazy {
            pbandk.MessageDescriptor(
                ClientCommand::class,
                this,
                listOf(
                    pbandk.FieldDescriptor(
                        this::descriptor,
                        "haptic_request",
                        1,
                        pbandk.FieldDescriptor.Type.Message(com.garbeto.shared.generated.HapticRequest.Companion),
                        ClientCommand::hapticRequest,
                        true,
                        "hapticRequest"
                    )
                )
            )
        }
    }
}
