/*
 * Wraps one enum field as a protobuf message; the descriptor ties field number 1 and the JSON name
 * gesture to the property, and any other fields that are read are kept in unknownFields.
 */
package com.garbeto.shared.generated

data class GestureEvent(
    val gesture: com.garbeto.shared.generated.ImuGesture = com.garbeto.shared.generated.ImuGesture.fromValue(
        0
    ),
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    override operator fun plus(other: pbandk.Message?) = protoMergeImpl(other)
    override val descriptor get() = Companion.descriptor
    override val protoSize by lazy { super.protoSize }

    companion object : pbandk.Message.Companion<GestureEvent> {
        val defaultInstance by lazy { GestureEvent() }

        override fun unmarshal(u: pbandk.MessageUnmarshaller) = GestureEvent.unmarshalImpl(u)

        /**
         * Lazy because each FieldDescriptor points back through this::descriptor, which is read
         * only after the companion exists.
         */
        override val descriptor: pbandk.MessageDescriptor<GestureEvent> by lazy {
            pbandk.MessageDescriptor(
                messageClass = GestureEvent::class,
                messageCompanion = this,
                fields = listOf(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "gesture",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Enum(com.garbeto.shared.generated.ImuGesture),
                        value = GestureEvent::gesture,
                        jsonName = "gesture"
                    )
                )
            )
        }
    }
}
