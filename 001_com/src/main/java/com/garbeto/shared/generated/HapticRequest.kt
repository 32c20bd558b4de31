/*
 * Defines a pbandk protobuf message that carries at most one of five haptic commands in a oneof,
 * plus any unknown fields kept from decoding. The single command field holds a sealed Command
 * wrapper. Each typed getter unwraps it, and the companion descriptor maps wire tags 1 to 5 onto
 * those getters so the library can encode and decode the message.
 */
package com.garbeto.shared.generated

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageUnmarshaller
import pbandk.UnknownField

data class HapticRequest(
    val command: Command<*>? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * The wrapper's subclass, not its payload, records which field is set, so a request can never
     * hold two commands at once.
     */
    sealed class Command<V>(value: V) : Message.OneOf<V>(value) {
        class HapticOn(hapticOn: com.garbeto.shared.generated.HapticOn) : Command<com.garbeto.shared.generated.HapticOn>(hapticOn)
        class HapticOff(hapticOff: com.garbeto.shared.generated.HapticOff) : Command<com.garbeto.shared.generated.HapticOff>(hapticOff)
        class HapticBursts(hapticBursts: com.garbeto.shared.generated.HapticBursts) : Command<com.garbeto.shared.generated.HapticBursts>(hapticBursts)
        class HapticRamp(hapticRamp: com.garbeto.shared.generated.HapticRamp) : Command<com.garbeto.shared.generated.HapticRamp>(hapticRamp)
        class HapticQueue(hapticQueue: com.garbeto.shared.generated.HapticQueue) : Command<com.garbeto.shared.generated.HapticQueue>(hapticQueue)
    }

    /**
     * The safe cast yields null when command is null or holds another variant: with command =
     * HapticOff(x), hapticOn returns null and hapticOff returns x.
     */
    val hapticOn: com.garbeto.shared.generated.HapticOn?
        get() = (command as? Command.HapticOn)?.value
    val hapticOff: com.garbeto.shared.generated.HapticOff?
        get() = (command as? Command.HapticOff)?.value
    val hapticBursts: com.garbeto.shared.generated.HapticBursts?
        get() = (command as? Command.HapticBursts)?.value
    val hapticRamp: com.garbeto.shared.generated.HapticRamp?
        get() = (command as? Command.HapticRamp)?.value
    val hapticQueue: com.garbeto.shared.generated.HapticQueue?
        get() = (command as? Command.HapticQueue)?.value

    override operator fun plus(other: Message?): HapticRequest = protoMergeImpl(other)

    override val descriptor: MessageDescriptor<HapticRequest> get() = Companion.descriptor
    /**
     * The size is computed on first access and then cached for this instance.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<HapticRequest> {
        val defaultInstance: HapticRequest by lazy { HapticRequest() }

        override fun unmarshal(u: MessageUnmarshaller): HapticRequest = unmarshalImpl(u)

        override val descriptor: MessageDescriptor<HapticRequest> by lazy {
            // The true argument marks each field as a oneof member. The numbers 1 to 5 are the
            // wire tags, so changing them makes already encoded requests decode into the wrong
            // variant.
            MessageDescriptor(HapticRequest::class, this, listOf(
                FieldDescriptor(this::descriptor, "haptic_on", 1, FieldDescriptor.Type.Message(HapticOn.Companion), HapticRequest::hapticOn, true, "hapticOn"),
                FieldDescriptor(this::descriptor, "haptic_off", 2, FieldDescriptor.Type.Message(HapticOff.Companion), HapticRequest::hapticOff, true, "hapticOff"),
                FieldDescriptor(this::descriptor, "haptic_bursts", 3, FieldDescriptor.Type.Message(HapticBursts.Companion), HapticRequest::hapticBursts, true, "hapticBursts"),
                FieldDescriptor(this::descriptor, "haptic_ramp", 4, FieldDescriptor.Type.Message(HapticRamp.Companion), HapticRequest::hapticRamp, true, "hapticRamp"),
                FieldDescriptor(this::descriptor, "haptic_queue", 5, FieldDescriptor.Type.Message(HapticQueue.Companion), HapticRequest::hapticQueue, true, "hapticQueue")
            ))
        }
    }
}
