/*
 * A pbandk protobuf message with no declared fields, so it carries only unknown fields. Its
 * companion supplies the descriptor, a shared default instance and the unmarshalling entry point.
 */
package com.garbeto.shared.generated

data class DeviceClosedEvent(
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    override operator fun plus(other: pbandk.Message?): DeviceClosedEvent = protoMergeImpl(other)
    override val descriptor: pbandk.MessageDescriptor<DeviceClosedEvent> get() = Companion.descriptor
    /**
     * Computed once, on first access; the instance is immutable, so the cached size stays valid.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : pbandk.Message.Companion<DeviceClosedEvent> {
        val defaultInstance: DeviceClosedEvent by lazy { DeviceClosedEvent() }
        override fun unmarshal(u: pbandk.MessageUnmarshaller): DeviceClosedEvent = DeviceClosedEvent.unmarshalImpl(u)
        override val descriptor: pbandk.MessageDescriptor<DeviceClosedEvent> by lazy {
            // The empty field list means the descriptor declares no fields for this message.
            pbandk.MessageDescriptor(
                DeviceClosedEvent::class,
                this,
                emptyList()
            )
        }
    }
}
