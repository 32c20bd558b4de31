/*
 * Models a protobuf message that holds at most one of three connection updates: a connected
 * device, the reason a scan stopped, or a disconnected device. All three share the single oneof
 * slot `update`. The typed getters read that slot back by safe casting, so at most one of them is
 * non-null at a time. The companion's descriptor gives each field's wire number, JSON name and
 * getter, which the pbandk runtime uses for encoding, merging and unmarshalling.
 */
package com.garbeto.shared.generated

data class ConnectionUpdateWrapper(
    val update: Update<*>? = null,
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    /**
     * Each subclass wraps the payload for one oneof case, so setting `update` to one case replaces
     * any other.
     */
    sealed class Update<V>(value: V) : pbandk.Message.OneOf<V>(value) {
        class ConnectedDevice(value: com.garbeto.shared.generated.ConnectedDevice) : Update<com.garbeto.shared.generated.ConnectedDevice>(value)
        /**
         * With no argument, the reason is the enum entry for wire value 0, the proto3 default for
         * enums.
         */
        class ScanStopped(value: com.garbeto.shared.generated.ConnectionFailedReason = com.garbeto.shared.generated.ConnectionFailedReason.fromValue(0)) : Update<com.garbeto.shared.generated.ConnectionFailedReason>(value)
        class DisconnectedDevice(value: com.garbeto.shared.generated.DisconnectedDevice) : Update<com.garbeto.shared.generated.DisconnectedDevice>(value)
    }

    /**
     * Gives null when `update` is null or holds another case. For example, an update of
     * ScanStopped gives null here and the reason through scanStopped.
     */
    val connectedDevice: com.garbeto.shared.generated.ConnectedDevice? get() = (update as? Update.ConnectedDevice)?.value

    val scanStopped: com.garbeto.shared.generated.ConnectionFailedReason? get() = (update as? Update.ScanStopped)?.value

    val disconnectedDevice: com.garbeto.shared.generated.DisconnectedDevice? get() = (update as? Update.DisconnectedDevice)?.value

    override operator fun plus(other: pbandk.Message?) = protoMergeImpl(other)
    override val descriptor get() = ConnectionUpdateWrapper.descriptor
    /**
     * Computed once on first access and then reused, since every property of the message is a val.
     */
    override val protoSize by lazy { super.protoSize }

    companion object : pbandk.Message.Companion<ConnectionUpdateWrapper> {
        /**
         * The shared empty message, with `update` unset and no unknown fields, built on first use.
         */
        val defaultInstance by lazy { ConnectionUpdateWrapper() }
        override fun unmarshal(u: pbandk.MessageUnmarshaller) = ConnectionUpdateWrapper.unmarshalImpl(u)

        override val descriptor: pbandk.MessageDescriptor<com.garbeto.shared.generated.ConnectionUpdateWrapper> by lazy {
            // Numbers 1 to 3 are the wire tags. oneofMember marks them as alternatives for the one
            // `update` slot, and each value getter is how the runtime reads that field.
            pbandk.MessageDescriptor(
                messageClass = ConnectionUpdateWrapper::class,
                messageCompanion = this,
                fields = listOf(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "connected_device",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Message(messageCompanion = com.garbeto.shared.generated.ConnectedDevice),
                        oneofMember = true,
                        jsonName = "connectedDevice",
                        value = ConnectionUpdateWrapper::connectedDevice
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "scan_stopped",
                        number = 2,
                        type = pbandk.FieldDescriptor.Type.Enum(enumCompanion = com.garbeto.shared.generated.ConnectionFailedReason, hasPresence = true),
                        oneofMember = true,
                        jsonName = "scanStopped",
                        value = ConnectionUpdateWrapper::scanStopped
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "disconnected_device",
                        number = 3,
                        type = pbandk.FieldDescriptor.Type.Message(messageCompanion = com.garbeto.shared.generated.DisconnectedDevice),
                        oneofMember = true,
                        jsonName = "disconnectedDevice",
                        value = ConnectionUpdateWrapper::disconnectedDevice
                    )
                )
            )
        }
    }
}
