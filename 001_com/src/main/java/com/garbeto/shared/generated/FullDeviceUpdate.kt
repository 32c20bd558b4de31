/*
 * Holds one device snapshot as a pbandk protobuf message. It has two enum fields (lock state and
 * hand position), four optional sub-messages, and any unrecognized wire fields kept in
 * unknownFields. The companion's lazily built descriptor gives each property its field number,
 * proto name, JSON name and type. Decoding and merging are passed on to unmarshalImpl and
 * protoMergeImpl. Enum fields default to the entry for value 0 and message fields default to null.
 */
package com.garbeto.shared.generated

/**
 * Every property is a val, so an instance never changes after construction; changing a field means
 * building a copy.
 */
data class FullDeviceUpdate(
    val lockState: DeviceLockState = DeviceLockState.fromValue(0),
    val activations: ActivationStates? = null,
    val imu: Imu? = null,
    val quaternion: Quaternion? = null,
    val handPosition: HandPosition = HandPosition.fromValue(0),
    val deviceState: DeviceState? = null,
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    /**
     * Merges other into this message through protoMergeImpl and returns the result as a
     * FullDeviceUpdate.
     */
    override operator fun plus(other: pbandk.Message?): FullDeviceUpdate = protoMergeImpl(other)
    /**
     * Returns the companion's single descriptor, so all instances share one field table.
     */
    override val descriptor: pbandk.MessageDescriptor<FullDeviceUpdate> get() = Companion.descriptor
    /**
     * The encoded size is computed on first access and then cached. The cache stays correct only
     * because the fields cannot change.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : pbandk.Message.Companion<FullDeviceUpdate> {
        /**
         * Built only on first use, with every field at its default.
         */
        val defaultInstance by lazy { FullDeviceUpdate() }

        override fun unmarshal(u: pbandk.MessageUnmarshaller): FullDeviceUpdate = unmarshalImpl(u)

        /**
         * Each field descriptor holds the property reference this::descriptor rather than the
         * value. This lets the fields point back to the descriptor while it is still being built.
         * Numbers 1 to 6 are the wire tags, so renumbering a field changes the encoding.
         */
        override val descriptor: pbandk.MessageDescriptor<FullDeviceUpdate> by lazy {
            pbandk.MessageDescriptor(
                messageClass = FullDeviceUpdate::class,
                messageCompanion = this,
                fields = listOf(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "lock_state",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Enum(enumCompanion = DeviceLockState),
                        jsonName = "lockState",
                        value = FullDeviceUpdate::lockState
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "activations",
                        number = 2,
                        type = pbandk.FieldDescriptor.Type.Message(messageCompanion = ActivationStates),
                        jsonName = "activations",
                        value = FullDeviceUpdate::activations
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "imu",
                        number = 3,
                        type = pbandk.FieldDescriptor.Type.Message(messageCompanion = Imu),
                        jsonName = "imu",
                        value = FullDeviceUpdate::imu
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "quaternion",
                        number = 4,
                        type = pbandk.FieldDescriptor.Type.Message(messageCompanion = Quaternion),
                        jsonName = "quaternion",
                        value = FullDeviceUpdate::quaternion
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "hand_position",
                        number = 5,
                        type = pbandk.FieldDescriptor.Type.Enum(enumCompanion = HandPosition),
                        jsonName = "handPosition",
                        value = FullDeviceUpdate::handPosition
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "device_state",
                        number = 6,
                        type = pbandk.FieldDescriptor.Type.Message(messageCompanion = DeviceState),
                        jsonName = "deviceState",
                        value = FullDeviceUpdate::deviceState
                    )
                    )
            )
        }
    }

}
