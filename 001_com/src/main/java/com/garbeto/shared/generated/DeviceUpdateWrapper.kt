/*
 * Defines a protobuf message, handled through pbandk, that pairs a timestamp with at most one of
 * nine device update kinds. The single nullable `update` property holds whichever `Update` variant
 * is set. The typed accessors such as `imuUpdate` read that value back by a safe cast. The
 * companion's descriptor ties field numbers 1 to 10 to those accessors, so pbandk's generic size,
 * merge and decode code can reach every field. Decoding enters through `Companion.unmarshal` and
 * merging through `plus`, and both delegate to pbandk implementation functions.
 */
package com.garbeto.shared.generated

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageUnmarshaller
import pbandk.UnknownField

/**
 * Wrapper using oneof to ensure only one update type is set
 */
public data class DeviceUpdateWrapper(
    public val timestamp: Double = 0.0,
    public val update: Update<*>? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Each accessor returns the payload only when `update` is that exact variant and null
     * otherwise, so at most one accessor is non-null at a time; with `update =
     * Update.ImuUpdate(x)`, `imuUpdate` returns `x` and the other eight return null.
     */
    public val fullDeviceUpdate: com.garbeto.shared.generated.FullDeviceUpdate?
        get() = (update as? Update.FullDeviceUpdate)?.value

    /**
     * This enum-valued member can be set to its zero value; `Update.LockStateUpdate()` with its
     * default argument wraps `fromValue(0)`, so this returns a non-null value even though the enum
     * number is 0.
     */
    public val lockStateUpdate: DeviceLockState?
        get() = (update as? Update.LockStateUpdate)?.value

    public val activationsUpdate: ActivationStates?
        get() = (update as? Update.ActivationsUpdate)?.value

    public val imuUpdate: Imu?
        get() = (update as? Update.ImuUpdate)?.value

    public val quaternionUpdate: Quaternion?
        get() = (update as? Update.QuaternionUpdate)?.value

    public val handPositionUpdate: HandPosition?
        get() = (update as? Update.HandPositionUpdate)?.value

    /**
     * The fully qualified type names the top-level message, not the `Update.GestureEvent` variant
     * class that shares its simple name.
     */
    public val gestureEvent: com.garbeto.shared.generated.GestureEvent?
        get() = (update as? Update.GestureEvent)?.value

    public val deviceStateUpdate: DeviceState?
        get() = (update as? Update.DeviceStateUpdate)?.value

    /**
     * `DeviceClosed` is the last variant and uses field number 10 in the descriptor.
     */
    public val deviceClosed: DeviceClosedEvent?
        get() = (update as? Update.DeviceClosed)?.value

    /**
     * Merging is delegated to `protoMergeImpl` with `other`, which may be null. Because every
     * constructor property is a `val`, the merge returns a `DeviceUpdateWrapper` rather than
     * changing this instance.
     */
    override operator fun plus(other: Message?): DeviceUpdateWrapper = protoMergeImpl(other)

    override val descriptor: MessageDescriptor<DeviceUpdateWrapper>
        get() = Companion.descriptor

    /**
     * The encoded size is computed once, on first access, and is then reused. That reuse relies on
     * this wrapper's `val` properties never being reassigned after construction.
     */
    override val protoSize: Int by lazy { super.protoSize }

    /**
     * Holding one variant in a single property keeps the oneof rule in place, because a second
     * variant can only replace the first. A null `update` means that no variant is set.
     */
    public sealed class Update<V>(value: V) : Message.OneOf<V>(value) {
        public class FullDeviceUpdate(
            fullDeviceUpdate: com.garbeto.shared.generated.FullDeviceUpdate
        ) : Update<com.garbeto.shared.generated.FullDeviceUpdate>(fullDeviceUpdate)

        /**
         * The default argument gives the enum value with number 0, so a variant built without an
         * argument still counts as set.
         */
        public class LockStateUpdate(
            lockStateUpdate: DeviceLockState = DeviceLockState.fromValue(0)
        ) : Update<DeviceLockState>(lockStateUpdate)

        public class ActivationsUpdate(
            activationsUpdate: ActivationStates
        ) : Update<ActivationStates>(activationsUpdate)

        public class ImuUpdate(
            imuUpdate: Imu
        ) : Update<Imu>(imuUpdate)

        public class QuaternionUpdate(
            quaternionUpdate: Quaternion
        ) : Update<Quaternion>(quaternionUpdate)

        /**
         * As with `LockStateUpdate`, omitting the argument wraps enum number 0, and the oneof
         * still counts as set.
         */
        public class HandPositionUpdate(
            handPositionUpdate: HandPosition = HandPosition.fromValue(0)
        ) : Update<HandPosition>(handPositionUpdate)

        public class GestureEvent(
            gestureEvent: com.garbeto.shared.generated.GestureEvent
        ) : Update<com.garbeto.shared.generated.GestureEvent>(gestureEvent)

        public class DeviceStateUpdate(
            deviceStateUpdate: DeviceState
        ) : Update<DeviceState>(deviceStateUpdate)

        public class DeviceClosed(
            deviceClosed: DeviceClosedEvent
        ) : Update<DeviceClosedEvent>(deviceClosed)
    }

    public companion object : Message.Companion<DeviceUpdateWrapper> {
        /**
         * The default instance has `timestamp` 0.0, no `update` and no unknown fields. It is built
         * lazily, on first use.
         */
        public val defaultInstance: DeviceUpdateWrapper by lazy { DeviceUpdateWrapper() }

        /**
         * Decoding is handed to the `unmarshalImpl` extension with the given unmarshaller.
         */
        override fun unmarshal(u: MessageUnmarshaller): DeviceUpdateWrapper =
            DeviceUpdateWrapper.unmarshalImpl(u)

        /**
         * The descriptor's field list gives field 1 (`timestamp`) and then fields 2 to 10, which
         * are marked `oneofMember`. Each of those oneof entries reads its value through the
         * matching accessor, so only the variant that is set yields a non-null value. Fields 3 and
         * 7 are enums with `hasPresence = true`, so a set zero value is kept apart from an unset
         * field.
         */
        override val descriptor: MessageDescriptor<DeviceUpdateWrapper> by lazy {
            // Each field receives `this::descriptor` as a property reference, not as a value. This
            // avoids reading the lazy `descriptor` while its own initializer is still running.
            MessageDescriptor(
                messageClass = DeviceUpdateWrapper::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "timestamp",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.Double(),
                        jsonName = "timestamp",
                        value = DeviceUpdateWrapper::timestamp
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "full_device_update",
                        number = 2,
                        type = FieldDescriptor.Type.Message(
                            messageCompanion = FullDeviceUpdate
                        ),
                        jsonName = "fullDeviceUpdate",
                        value = DeviceUpdateWrapper::fullDeviceUpdate,
                        oneofMember = true
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "lock_state_update",
                        number = 3,
                        type = FieldDescriptor.Type.Enum(
                            enumCompanion = DeviceLockState,
                            hasPresence = true
                        ),
                        jsonName = "lockStateUpdate",
                        value = DeviceUpdateWrapper::lockStateUpdate,
                        oneofMember = true
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "activations_update",
                        number = 4,
                        type = FieldDescriptor.Type.Message(
                            messageCompanion = ActivationStates
                        ),
                        jsonName = "activationsUpdate",
                        value = DeviceUpdateWrapper::activationsUpdate,
                        oneofMember = true
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "imu_update",
                        number = 5,
                        type = FieldDescriptor.Type.Message(
                            messageCompanion = Imu
                        ),
                        jsonName = "imuUpdate",
                        value = DeviceUpdateWrapper::imuUpdate,
                        oneofMember = true
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "quaternion_update",
                        number = 6,
                        type = FieldDescriptor.Type.Message(
                            messageCompanion = Quaternion
                        ),
                        jsonName = "quaternionUpdate",
                        value = DeviceUpdateWrapper::quaternionUpdate,
                        oneofMember = true
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "hand_position_update",
                        number = 7,
                        type = FieldDescriptor.Type.Enum(
                            enumCompanion = HandPosition,
                            hasPresence = true
                        ),
                        jsonName = "handPositionUpdate",
                        value = DeviceUpdateWrapper::handPositionUpdate,
                        oneofMember = true
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "gesture_event",
                        number = 8,
                        type = FieldDescriptor.Type.Message(
                            messageCompanion = GestureEvent
                        ),
                        jsonName = "gestureEvent",
                        value = DeviceUpdateWrapper::gestureEvent,
                        oneofMember = true
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "device_state_update",
                        number = 9,
                        type = FieldDescriptor.Type.Message(
                            messageCompanion = DeviceState
                        ),
                        jsonName = "deviceStateUpdate",
                        value = DeviceUpdateWrapper::deviceStateUpdate,
                        oneofMember = true
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "device_closed",
                        number = 10,
                        type = FieldDescriptor.Type.Message(
                            messageCompanion = DeviceClosedEvent
                        ),
                        jsonName = "deviceClosed",
                        value = DeviceUpdateWrapper::deviceClosed,
                        oneofMember = true
                    )
                )
            )
        }
    }
}
