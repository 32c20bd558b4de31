/*
 * Wraps an ordered list of HapticCommand messages as one pbandk protobuf message, stored under
 * repeated field 1 and empty by default. Like the pulse message, it gets merging, size and
 * decoding from pbandk helpers driven by its lazily built companion descriptor. Unrecognised wire
 * fields are kept in unknownFields.
 */
package com.garbeto.shared.generated

data class HapticQueue(
    val queue: List<HapticCommand> = emptyList(),
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap(),
) : pbandk.Message {
    override operator fun plus(other: pbandk.Message?) = protoMergeImpl(other)
    override val descriptor get() = Companion.descriptor
    /**
     * Computed on first access and then reused for this instance.
     */
    override val protoSize by lazy { super.protoSize }

    companion object : pbandk.Message.Companion<HapticQueue> {
        val defaultInstance: HapticQueue by lazy { HapticQueue() }
        override fun unmarshal(u: pbandk.MessageUnmarshaller): HapticQueue = HapticQueue.unmarshalImpl(u)

        override val descriptor: pbandk.MessageDescriptor<HapticQueue> by lazy {
            // Each element of queue is encoded as a nested HapticCommand message through that
            // type's companion, in list order.
            pbandk.MessageDescriptor(
                messageClass = HapticQueue::class,
                messageCompanion = this,
                fields = listOf(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "queue",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Repeated<HapticCommand>(valueType = pbandk.FieldDescriptor.Type.Message(messageCompanion = HapticCommand.Companion)),
                        jsonName = "queue",
                        value = HapticQueue::queue
                    )
                )
            )
        }
    }
}
