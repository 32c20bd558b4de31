/*
 * Builds each protobuf message type in this package from the wire and merges two instances of it,
 * using pbandk. Every type also gets an accessor that turns null into its default. Each
 * unmarshalImpl seeds locals with defaults: 0, 0f, 0.0, empty string, false, enum value 0, and
 * null for nested messages, oneofs and the repeated queue. u.readMessage then calls back once per
 * decoded field, the callback assigns by field number, and the message is built from the locals
 * with readMessage's result as unknownFields. Each protoMergeImpl returns this when plus is null
 * or another type. Otherwise it starts from a copy of plus, merges nested messages and same-case
 * oneof payloads with their own plus, and appends plus's unknown fields after the receiver's.
 */
package com.garbeto.shared.generated

/**
 * Lets callers read an optional Vec3d without null checks. A null receiver yields the shared
 * Vec3d.defaultInstance, and any other value is returned unchanged. Every orDefault below works
 * the same way for its own type.
 */
public fun Vec3d?.orDefault(): Vec3d = this ?: Vec3d.defaultInstance

/**
 * Scalar fields are taken wholesale from plus because copy is called on plus itself (it), not on
 * the receiver. Only unknown fields are combined, with the receiver's first. Example: this = (1,
 * 2, 3) and plus = (5, 0, 0) gives (5, 0, 0). A null plus, or a message of another type, fails the
 * as? cast and the elvis returns this unchanged. The other merges for messages without nested
 * fields below follow this pattern.
 */
internal fun Vec3d.protoMergeImpl(plus: pbandk.Message?): Vec3d = (plus as? Vec3d)?.let {
  it.copy(
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun Vec3d.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): Vec3d {
  // Locals hold the value a field keeps when it is absent from the input, so an empty message
  // decodes to (0, 0, 0).
  var x = 0f
  var y = 0f
  var z = 0f

  // The lambda is invoked per decoded field, and whatever readMessage returns is stored as the
  // message's unknownFields in the let block below. Decoding follows this same shape in every
  // unmarshalImpl in the file.
  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      // If a field number repeats in the input, each occurrence reassigns the local, so the last
      // value read wins; the cast expects the decoder to deliver a Float for these numbers.
      1 -> x = _fieldValue as kotlin.Float
      2 -> y = _fieldValue as kotlin.Float
      3 -> z = _fieldValue as kotlin.Float
      
    }
  }.let {
    return Vec3d(
      x = x,
      y = y,
      z = z,
      unknownFields = it
    )
  }
}

public fun Imu?.orDefault(): Imu = this ?: Imu.defaultInstance

/**
 * The nested vectors merge rather than replace. When the receiver has an acceleration, it is
 * combined with plus.acceleration through its plus. When the receiver has none, plus.acceleration
 * is used as is, null included. gyro follows the same rule.
 */
internal fun Imu.protoMergeImpl(plus: pbandk.Message?): Imu = (plus as? Imu)?.let {
  it.copy(
    acceleration = acceleration?.plus(plus.acceleration) ?: plus.acceleration,
    gyro = gyro?.plus(plus.gyro) ?: plus.gyro,
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun Imu.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): Imu {
  // Nested messages start as null, not as a default instance. An input without field 1 or 2
  // therefore leaves that property null, and orDefault can turn it into Vec3d.defaultInstance.
  var acceleration: com.garbeto.shared.generated.Vec3d? = null
  var gyro: com.garbeto.shared.generated.Vec3d? = null

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      // A repeated nested field replaces the earlier Vec3d entirely during decoding; its parts are
      // not merged here, unlike in protoMergeImpl above.
      1 -> acceleration = _fieldValue as com.garbeto.shared.generated.Vec3d
      2 -> gyro = _fieldValue as com.garbeto.shared.generated.Vec3d
      
    }
  }.let {
    return Imu(
      acceleration = acceleration,
      gyro = gyro,
      unknownFields = it
    )
  }
}

public fun Quaternion?.orDefault(): Quaternion = this ?: Quaternion.defaultInstance

/**
 * All seven floats come from plus, so merging never mixes components from the two quaternions.
 */
internal fun Quaternion.protoMergeImpl(plus: pbandk.Message?): Quaternion = (plus as? Quaternion)?.let {
  it.copy(
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun Quaternion.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): Quaternion {
  // The four components and the three angles are decoded as seven independent fields, numbered 1
  // to 7. Nothing here derives the angles from the components or checks that they agree.
  var w = 0f
  var x = 0f
  var y = 0f
  var z = 0f
  var pitch = 0f
  var yaw = 0f
  var roll = 0f

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      1 -> w = _fieldValue as kotlin.Float
      2 -> x = _fieldValue as kotlin.Float
      3 -> y = _fieldValue as kotlin.Float
      4 -> z = _fieldValue as kotlin.Float
      5 -> pitch = _fieldValue as kotlin.Float
      6 -> yaw = _fieldValue as kotlin.Float
      7 -> roll = _fieldValue as kotlin.Float
      
    }
  }.let {
    return Quaternion(
      w = w,
      x = x,
      y = y,
      z = z,
      pitch = pitch,
      yaw = yaw,
      roll = roll,
      unknownFields = it
    )
  }
}

public fun GestureEvent?.orDefault(): GestureEvent = this ?: GestureEvent.defaultInstance

internal fun GestureEvent.protoMergeImpl(plus: pbandk.Message?): GestureEvent = (plus as? GestureEvent)?.let {
  it.copy(
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun GestureEvent.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): GestureEvent {
  // Enum fields start at fromValue(0), the enum's entry for wire value 0, so a missing gesture
  // decodes to that entry and never to null.
  var gesture = com.garbeto.shared.generated.ImuGesture.fromValue(0)

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      1 -> gesture = _fieldValue as com.garbeto.shared.generated.ImuGesture
      
    }
  }.let {
    return GestureEvent(
      gesture = gesture,
      unknownFields = it
    )
  }
}

public fun ActivationStates?.orDefault(): ActivationStates = this ?: ActivationStates.defaultInstance

internal fun ActivationStates.protoMergeImpl(plus: pbandk.Message?): ActivationStates = (plus as? ActivationStates)?.let {
  it.copy(
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun ActivationStates.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): ActivationStates {
  // Each of the three activation states is decoded on its own and falls back to its value-0 entry
  // when absent, so an empty input yields three value-0 states.
  var index = com.garbeto.shared.generated.ActivationState.fromValue(0)
  var thumb = com.garbeto.shared.generated.ActivationState.fromValue(0)
  var watchCheck = com.garbeto.shared.generated.ActivationState.fromValue(0)

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      1 -> index = _fieldValue as com.garbeto.shared.generated.ActivationState
      2 -> thumb = _fieldValue as com.garbeto.shared.generated.ActivationState
      3 -> watchCheck = _fieldValue as com.garbeto.shared.generated.ActivationState
      
    }
  }.let {
    return ActivationStates(
      index = index,
      thumb = thumb,
      watchCheck = watchCheck,
      unknownFields = it
    )
  }
}

public fun DeviceState?.orDefault(): DeviceState = this ?: DeviceState.defaultInstance

internal fun DeviceState.protoMergeImpl(plus: pbandk.Message?): DeviceState = (plus as? DeviceState)?.let {
  it.copy(
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun DeviceState.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): DeviceState {
  // battery stays 0 when field 1 is absent, so a decoded 0 and a missing value produce the same
  // DeviceState.
  var battery = 0

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      // The value is stored as decoded; no range check is applied to battery here.
      1 -> battery = _fieldValue as kotlin.Int
      
    }
  }.let {
    return DeviceState(
      battery = battery,
      unknownFields = it
    )
  }
}

public fun FullDeviceUpdate?.orDefault(): FullDeviceUpdate = this ?: FullDeviceUpdate.defaultInstance

/**
 * Only the four nested message fields are merged. lockState and handPosition are enums and are not
 * named in copy, so they come straight from plus. Example: a receiver with lockState A and imu I1,
 * merged with a plus holding lockState B and a null imu, gives lockState B and imu I1.plus(null).
 * A receiver imu that is null simply takes plus.imu.
 */
internal fun FullDeviceUpdate.protoMergeImpl(plus: pbandk.Message?): FullDeviceUpdate = (plus as? FullDeviceUpdate)?.let {
  it.copy(
    activations = activations?.plus(plus.activations) ?: plus.activations,
    imu = imu?.plus(plus.imu) ?: plus.imu,
    quaternion = quaternion?.plus(plus.quaternion) ?: plus.quaternion,
    deviceState = deviceState?.plus(plus.deviceState) ?: plus.deviceState,
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun FullDeviceUpdate.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): FullDeviceUpdate {
  // There are two enum fields, lockState and handPosition, which default to their value-0 entries,
  // and four nested messages, which default to null.
  var lockState = com.garbeto.shared.generated.DeviceLockState.fromValue(0)
  var activations: com.garbeto.shared.generated.ActivationStates? = null
  var imu: com.garbeto.shared.generated.Imu? = null
  var quaternion: com.garbeto.shared.generated.Quaternion? = null
  var handPosition = com.garbeto.shared.generated.HandPosition.fromValue(0)
  var deviceState: com.garbeto.shared.generated.DeviceState? = null

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      1 -> lockState = _fieldValue as com.garbeto.shared.generated.DeviceLockState
      2 -> activations = _fieldValue as com.garbeto.shared.generated.ActivationStates
      3 -> imu = _fieldValue as com.garbeto.shared.generated.Imu
      4 -> quaternion = _fieldValue as com.garbeto.shared.generated.Quaternion
      5 -> handPosition = _fieldValue as com.garbeto.shared.generated.HandPosition
      6 -> deviceState = _fieldValue as com.garbeto.shared.generated.DeviceState
      
    }
  }.let {
    return FullDeviceUpdate(
      lockState = lockState,
      activations = activations,
      imu = imu,
      quaternion = quaternion,
      handPosition = handPosition,
      deviceState = deviceState,
      unknownFields = it
    )
  }
}

public fun DeviceClosedEvent?.orDefault(): DeviceClosedEvent = this ?: DeviceClosedEvent.defaultInstance

internal fun DeviceClosedEvent.protoMergeImpl(plus: pbandk.Message?): DeviceClosedEvent = (plus as? DeviceClosedEvent)?.copy(unknownFields = unknownFields + plus.unknownFields) ?: this

internal fun DeviceClosedEvent.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): DeviceClosedEvent = 
  u.readMessage(this) { _, _ -> }.let { DeviceClosedEvent(it) }

public fun DeviceUpdateWrapper?.orDefault(): DeviceUpdateWrapper = this ?: DeviceUpdateWrapper.defaultInstance

/**
 * The oneof is merged only when both sides hold the same message-bearing case; the two payloads
 * are then combined with plus into a fresh case of that kind. Any other pairing takes plus's case,
 * or the receiver's when plus has none. timestamp is not named in copy and so comes from plus.
 */
internal fun DeviceUpdateWrapper.protoMergeImpl(plus: pbandk.Message?): DeviceUpdateWrapper = (plus as? DeviceUpdateWrapper)?.let {
  it.copy(
    update = when {
      // After the is checks, smart casts let update.value and it.update.value be read as the
      // payload type without explicit casts. Note that update is the receiver's case and it.update
      // is plus's.
      update is com.garbeto.shared.generated.DeviceUpdateWrapper.Update.FullDeviceUpdate && 
      it.update is com.garbeto.shared.generated.DeviceUpdateWrapper.Update.FullDeviceUpdate -> DeviceUpdateWrapper.Update.FullDeviceUpdate(update.value + it.update.value)
      update is com.garbeto.shared.generated.DeviceUpdateWrapper.Update.ActivationsUpdate && 
      it.update is com.garbeto.shared.generated.DeviceUpdateWrapper.Update.ActivationsUpdate -> DeviceUpdateWrapper.Update.ActivationsUpdate(update.value + it.update.value)
      update is com.garbeto.shared.generated.DeviceUpdateWrapper.Update.ImuUpdate && 
      it.update is com.garbeto.shared.generated.DeviceUpdateWrapper.Update.ImuUpdate -> DeviceUpdateWrapper.Update.ImuUpdate(update.value + it.update.value)
      update is com.garbeto.shared.generated.DeviceUpdateWrapper.Update.QuaternionUpdate && 
      it.update is com.garbeto.shared.generated.DeviceUpdateWrapper.Update.QuaternionUpdate -> DeviceUpdateWrapper.Update.QuaternionUpdate(update.value + it.update.value)
      // GestureEvent has no nested messages, so merging two gesture cases keeps plus's gesture and
      // concatenates unknown fields.
      update is com.garbeto.shared.generated.DeviceUpdateWrapper.Update.GestureEvent && 
      it.update is com.garbeto.shared.generated.DeviceUpdateWrapper.Update.GestureEvent -> DeviceUpdateWrapper.Update.GestureEvent(update.value + it.update.value)
      update is com.garbeto.shared.generated.DeviceUpdateWrapper.Update.DeviceStateUpdate && 
      it.update is com.garbeto.shared.generated.DeviceUpdateWrapper.Update.DeviceStateUpdate -> DeviceUpdateWrapper.Update.DeviceStateUpdate(update.value + it.update.value)
      // LockStateUpdate and HandPositionUpdate wrap enums and have no branch in this when. Pairs
      // of them therefore always reach the else, where plus's case wins.
      update is com.garbeto.shared.generated.DeviceUpdateWrapper.Update.DeviceClosed && 
      it.update is com.garbeto.shared.generated.DeviceUpdateWrapper.Update.DeviceClosed -> DeviceUpdateWrapper.Update.DeviceClosed(update.value + it.update.value)
      else -> it.update ?: update
    },
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun DeviceUpdateWrapper.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): DeviceUpdateWrapper {
  var timestamp = 0.0
  // Every oneof field number assigns this same variable. When an input carries several of them,
  // the one read last decides the case and earlier ones are dropped.
  var update: com.garbeto.shared.generated.DeviceUpdateWrapper.Update<*>? = null

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      // timestamp is a Double that stays 0.0 if field 1 is absent.
      1 -> timestamp = _fieldValue as kotlin.Double
      2 -> update = DeviceUpdateWrapper.Update.FullDeviceUpdate(_fieldValue as com.garbeto.shared.generated.FullDeviceUpdate)
      // Fields 3 and 7 wrap enum values, not messages, in their Update case.
      3 -> update = DeviceUpdateWrapper.Update.LockStateUpdate(_fieldValue as com.garbeto.shared.generated.DeviceLockState)
      4 -> update = DeviceUpdateWrapper.Update.ActivationsUpdate(_fieldValue as com.garbeto.shared.generated.ActivationStates)
      5 -> update = DeviceUpdateWrapper.Update.ImuUpdate(_fieldValue as com.garbeto.shared.generated.Imu)
      6 -> update = DeviceUpdateWrapper.Update.QuaternionUpdate(_fieldValue as com.garbeto.shared.generated.Quaternion)
      7 -> update = DeviceUpdateWrapper.Update.HandPositionUpdate(_fieldValue as com.garbeto.shared.generated.HandPosition)
      8 -> update = DeviceUpdateWrapper.Update.GestureEvent(_fieldValue as com.garbeto.shared.generated.GestureEvent)
      9 -> update = DeviceUpdateWrapper.Update.DeviceStateUpdate(_fieldValue as com.garbeto.shared.generated.DeviceState)
      // DeviceClosedEvent carries no fields, so this case signals an event by its presence alone.
      10 -> update = DeviceUpdateWrapper.Update.DeviceClosed(_fieldValue as com.garbeto.shared.generated.DeviceClosedEvent)
      
    }
  }.let {
    return DeviceUpdateWrapper(
      timestamp = timestamp,
      update = update,
      unknownFields = it
    )
  }
}

public fun DeviceRequest?.orDefault(): DeviceRequest = this ?: DeviceRequest.defaultInstance

/**
 * deviceIdentifier, sdkVersion, priority and streamId all come from plus; no field of the receiver
 * survives except its unknown fields.
 */
internal fun DeviceRequest.protoMergeImpl(plus: pbandk.Message?): DeviceRequest = (plus as? DeviceRequest)?.let {
  it.copy(
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun DeviceRequest.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): DeviceRequest {
  var deviceIdentifier = ""
  var sdkVersion = com.garbeto.shared.generated.SdkVersion.fromValue(0)
  var priority = 0
  var streamId = ""

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      1 -> deviceIdentifier = _fieldValue as kotlin.String
      2 -> sdkVersion = _fieldValue as com.garbeto.shared.generated.SdkVersion
      // priority is a plain Int stored as decoded, with no range check, and defaults to 0.
      3 -> priority = _fieldValue as kotlin.Int
      // If streamId is absent, the result keeps the same default as deviceIdentifier.
      4 -> streamId = _fieldValue as kotlin.String
      
    }
  }.let {
    return DeviceRequest(
      deviceIdentifier = deviceIdentifier,
      sdkVersion = sdkVersion,
      priority = priority,
      streamId = streamId,
      unknownFields = it
    )
  }
}

public fun GenericRequest?.orDefault(): GenericRequest = this ?: GenericRequest.defaultInstance

internal fun GenericRequest.protoMergeImpl(plus: pbandk.Message?): GenericRequest = (plus as? GenericRequest)?.let {
  it.copy(
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun GenericRequest.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): GenericRequest {
  var sdkVersion = com.garbeto.shared.generated.SdkVersion.fromValue(0)

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      // sdkVersion defaults to the enum's value-0 entry when field 1 is missing.
      1 -> sdkVersion = _fieldValue as com.garbeto.shared.generated.SdkVersion
      
    }
  }.let {
    return GenericRequest(
      sdkVersion = sdkVersion,
      unknownFields = it
    )
  }
}

public fun ScannedDevice?.orDefault(): ScannedDevice = this ?: ScannedDevice.defaultInstance

/**
 * All four scanned-device fields come from plus.
 */
internal fun ScannedDevice.protoMergeImpl(plus: pbandk.Message?): ScannedDevice = (plus as? ScannedDevice)?.let {
  it.copy(
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun ScannedDevice.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): ScannedDevice {
  var deviceIdentifier = ""
  var deviceName = ""
  var rssi = 0
  var alreadyConnected = false

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      1 -> deviceIdentifier = _fieldValue as kotlin.String
      2 -> deviceName = _fieldValue as kotlin.String
      // rssi is kept as the decoded Int, with no bounds or sign check here.
      3 -> rssi = _fieldValue as kotlin.Int
      // alreadyConnected stays false unless field 4 is present and decodes to true.
      4 -> alreadyConnected = _fieldValue as kotlin.Boolean
      
    }
  }.let {
    return ScannedDevice(
      deviceIdentifier = deviceIdentifier,
      deviceName = deviceName,
      rssi = rssi,
      alreadyConnected = alreadyConnected,
      unknownFields = it
    )
  }
}

public fun ScanStopped?.orDefault(): ScanStopped = this ?: ScanStopped.defaultInstance

internal fun ScanStopped.protoMergeImpl(plus: pbandk.Message?): ScanStopped = (plus as? ScanStopped)?.let {
  it.copy(
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun ScanStopped.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): ScanStopped {
  // reason defaults to the ScanStoppedReason value-0 entry when the input has no field 1.
  var reason = com.garbeto.shared.generated.ScanStoppedReason.fromValue(0)

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      1 -> reason = _fieldValue as com.garbeto.shared.generated.ScanStoppedReason
      
    }
  }.let {
    return ScanStopped(
      reason = reason,
      unknownFields = it
    )
  }
}

public fun ScanUpdateWrapper?.orDefault(): ScanUpdateWrapper = this ?: ScanUpdateWrapper.defaultInstance

/**
 * Only same-case pairs are merged. Mixed pairs, for example a receiver holding ScannedDevice and a
 * plus holding ScanStopped, yield plus's ScanStopped, and a null plus.update keeps the receiver's
 * case.
 */
internal fun ScanUpdateWrapper.protoMergeImpl(plus: pbandk.Message?): ScanUpdateWrapper = (plus as? ScanUpdateWrapper)?.let {
  it.copy(
    update = when {
      update is com.garbeto.shared.generated.ScanUpdateWrapper.Update.ScannedDevice && 
      it.update is com.garbeto.shared.generated.ScanUpdateWrapper.Update.ScannedDevice -> ScanUpdateWrapper.Update.ScannedDevice(update.value + it.update.value)
      update is com.garbeto.shared.generated.ScanUpdateWrapper.Update.ScanStopped && 
      it.update is com.garbeto.shared.generated.ScanUpdateWrapper.Update.ScanStopped -> ScanUpdateWrapper.Update.ScanStopped(update.value + it.update.value)
      else -> it.update ?: update
    },
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun ScanUpdateWrapper.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): ScanUpdateWrapper {
  // Field 1 and field 2 both set this variable, so the later of the two in the input decides the
  // case.
  var update: com.garbeto.shared.generated.ScanUpdateWrapper.Update<*>? = null

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      1 -> update = ScanUpdateWrapper.Update.ScannedDevice(_fieldValue as com.garbeto.shared.generated.ScannedDevice)
      2 -> update = ScanUpdateWrapper.Update.ScanStopped(_fieldValue as com.garbeto.shared.generated.ScanStopped)
      
    }
  }.let {
    return ScanUpdateWrapper(
      update = update,
      unknownFields = it
    )
  }
}

public fun DisconnectedDevice?.orDefault(): DisconnectedDevice = this ?: DisconnectedDevice.defaultInstance

/**
 * DisconnectedDevice has no declared fields, so the merge only joins unknown fields, the
 * receiver's first.
 */
internal fun DisconnectedDevice.protoMergeImpl(plus: pbandk.Message?): DisconnectedDevice = (plus as? DisconnectedDevice)?.copy(unknownFields = unknownFields + plus.unknownFields) ?: this

/**
 * The callback ignores every field. The message's whole content is what readMessage returns,
 * passed positionally as the unknown fields.
 */
internal fun DisconnectedDevice.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): DisconnectedDevice = 
  u.readMessage(this) { _, _ -> }.let { DisconnectedDevice(it) }

public fun ConnectedDevice?.orDefault(): ConnectedDevice = this ?: ConnectedDevice.defaultInstance

internal fun ConnectedDevice.protoMergeImpl(plus: pbandk.Message?): ConnectedDevice = (plus as? ConnectedDevice)?.let {
  it.copy(
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

/**
 * All four strings default independently when absent; nothing here requires deviceIdentifier to be
 * set.
 */
internal fun ConnectedDevice.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): ConnectedDevice {
  var deviceIdentifier = ""
  var deviceName = ""
  var firmwareVersion = ""
  var hardwareVersion = ""

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      1 -> deviceIdentifier = _fieldValue as kotlin.String
      2 -> deviceName = _fieldValue as kotlin.String
      3 -> firmwareVersion = _fieldValue as kotlin.String
      4 -> hardwareVersion = _fieldValue as kotlin.String
      
    }
  }.let {
    return ConnectedDevice(
      deviceIdentifier = deviceIdentifier,
      deviceName = deviceName,
      firmwareVersion = firmwareVersion,
      hardwareVersion = hardwareVersion,
      unknownFields = it
    )
  }
}

public fun ConnectionRequest?.orDefault(): ConnectionRequest = this ?: ConnectionRequest.defaultInstance

internal fun ConnectionRequest.protoMergeImpl(plus: pbandk.Message?): ConnectionRequest = (plus as? ConnectionRequest)?.let {
  it.copy(
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun ConnectionRequest.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): ConnectionRequest {
  var deviceIdentifier = ""
  var sdkVersion = com.garbeto.shared.generated.SdkVersion.fromValue(0)

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      1 -> deviceIdentifier = _fieldValue as kotlin.String
      2 -> sdkVersion = _fieldValue as com.garbeto.shared.generated.SdkVersion
      
    }
  }.let {
    return ConnectionRequest(
      deviceIdentifier = deviceIdentifier,
      sdkVersion = sdkVersion,
      unknownFields = it
    )
  }
}

public fun ConnectionUpdateWrapper?.orDefault(): ConnectionUpdateWrapper = this ?: ConnectionUpdateWrapper.defaultInstance

/**
 * Only ConnectedDevice and DisconnectedDevice have merge branches. The ScanStopped case, which is
 * filled from field 2, always falls through to the else, where plus's case wins over the
 * receiver's.
 */
internal fun ConnectionUpdateWrapper.protoMergeImpl(plus: pbandk.Message?): ConnectionUpdateWrapper = (plus as? ConnectionUpdateWrapper)?.let {
  it.copy(
    update = when {
      update is com.garbeto.shared.generated.ConnectionUpdateWrapper.Update.ConnectedDevice && 
      it.update is com.garbeto.shared.generated.ConnectionUpdateWrapper.Update.ConnectedDevice -> ConnectionUpdateWrapper.Update.ConnectedDevice(update.value + it.update.value)
      update is com.garbeto.shared.generated.ConnectionUpdateWrapper.Update.DisconnectedDevice && 
      it.update is com.garbeto.shared.generated.ConnectionUpdateWrapper.Update.DisconnectedDevice -> ConnectionUpdateWrapper.Update.DisconnectedDevice(update.value + it.update.value)
      else -> it.update ?: update
    },
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun ConnectionUpdateWrapper.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): ConnectionUpdateWrapper {
  var update: com.garbeto.shared.generated.ConnectionUpdateWrapper.Update<*>? = null

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      1 -> update = ConnectionUpdateWrapper.Update.ConnectedDevice(_fieldValue as com.garbeto.shared.generated.ConnectedDevice)
      // Field 2 decodes a ConnectionFailedReason enum and stores it in the case named ScanStopped.
      // That case wraps the enum value itself, not a ScanStopped message.
      2 -> update = ConnectionUpdateWrapper.Update.ScanStopped(_fieldValue as com.garbeto.shared.generated.ConnectionFailedReason)
      3 -> update = ConnectionUpdateWrapper.Update.DisconnectedDevice(_fieldValue as com.garbeto.shared.generated.DisconnectedDevice)
      
    }
  }.let {
    // An input with none of fields 1 to 3 yields a null update.
    return ConnectionUpdateWrapper(
      update = update,
      unknownFields = it
    )
  }
}

public fun HapticOn?.orDefault(): HapticOn = this ?: HapticOn.defaultInstance

internal fun HapticOn.protoMergeImpl(plus: pbandk.Message?): HapticOn = (plus as? HapticOn)?.let {
  it.copy(
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

/**
 * intensity is decoded as a plain Int with no range applied here and defaults to 0 when absent.
 */
internal fun HapticOn.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): HapticOn {
  var intensity = 0

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      1 -> intensity = _fieldValue as kotlin.Int
      
    }
  }.let {
    return HapticOn(
      intensity = intensity,
      unknownFields = it
    )
  }
}

public fun HapticOff?.orDefault(): HapticOff = this ?: HapticOff.defaultInstance

/**
 * HapticOff has no fields, so only unknown fields are joined in the merge.
 */
internal fun HapticOff.protoMergeImpl(plus: pbandk.Message?): HapticOff = (plus as? HapticOff)?.copy(unknownFields = unknownFields + plus.unknownFields) ?: this

/**
 * Every field is ignored and left to readMessage's result, which becomes the only content of the
 * HapticOff.
 */
internal fun HapticOff.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): HapticOff = 
  u.readMessage(this) { _, _ -> }.let { HapticOff(it) }

public fun HapticPulse?.orDefault(): HapticPulse = this ?: HapticPulse.defaultInstance

internal fun HapticPulse.protoMergeImpl(plus: pbandk.Message?): HapticPulse = (plus as? HapticPulse)?.let {
  it.copy(
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun HapticPulse.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): HapticPulse {
  // intensity and durationMs are independent Ints; nothing here checks that durationMs is
  // positive.
  var intensity = 0
  var durationMs = 0

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      1 -> intensity = _fieldValue as kotlin.Int
      2 -> durationMs = _fieldValue as kotlin.Int
      
    }
  }.let {
    return HapticPulse(
      intensity = intensity,
      durationMs = durationMs,
      unknownFields = it
    )
  }
}

public fun HapticBursts?.orDefault(): HapticBursts = this ?: HapticBursts.defaultInstance

internal fun HapticBursts.protoMergeImpl(plus: pbandk.Message?): HapticBursts = (plus as? HapticBursts)?.let {
  it.copy(
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun HapticBursts.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): HapticBursts {
  var intensity = 0
  var durationMs = 0
  // numBursts is stored as decoded. A missing field 3 gives 0 bursts, and no lower or upper bound
  // is enforced.
  var numBursts = 0

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      1 -> intensity = _fieldValue as kotlin.Int
      2 -> durationMs = _fieldValue as kotlin.Int
      3 -> numBursts = _fieldValue as kotlin.Int
      
    }
  }.let {
    return HapticBursts(
      intensity = intensity,
      durationMs = durationMs,
      numBursts = numBursts,
      unknownFields = it
    )
  }
}

public fun HapticRamp?.orDefault(): HapticRamp = this ?: HapticRamp.defaultInstance

internal fun HapticRamp.protoMergeImpl(plus: pbandk.Message?): HapticRamp = (plus as? HapticRamp)?.let {
  it.copy(
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun HapticRamp.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): HapticRamp {
  // durationMs is the only ramp parameter decoded, and it defaults to 0.
  var durationMs = 0

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      1 -> durationMs = _fieldValue as kotlin.Int
      
    }
  }.let {
    return HapticRamp(
      durationMs = durationMs,
      unknownFields = it
    )
  }
}

public fun HapticCommand?.orDefault(): HapticCommand = this ?: HapticCommand.defaultInstance

internal fun HapticCommand.protoMergeImpl(plus: pbandk.Message?): HapticCommand = (plus as? HapticCommand)?.let {
  it.copy(
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun HapticCommand.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): HapticCommand {
  // override, intensity, timeOn and timeOff are independent fields. Nothing here relates timeOn to
  // timeOff or checks their signs, and override defaults to false.
  var override = false
  var intensity = 0
  var timeOn = 0
  var timeOff = 0

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      1 -> override = _fieldValue as kotlin.Boolean
      2 -> intensity = _fieldValue as kotlin.Int
      3 -> timeOn = _fieldValue as kotlin.Int
      4 -> timeOff = _fieldValue as kotlin.Int
      
    }
  }.let {
    return HapticCommand(
      override = override,
      intensity = intensity,
      timeOn = timeOn,
      timeOff = timeOff,
      unknownFields = it
    )
  }
}

public fun HapticQueue?.orDefault(): HapticQueue = this ?: HapticQueue.defaultInstance

/**
 * The repeated queue is concatenated, with the receiver's commands first: [a, b] + [c] gives [a,
 * b, c]. The commands themselves are not merged pairwise.
 */
internal fun HapticQueue.protoMergeImpl(plus: pbandk.Message?): HapticQueue = (plus as? HapticQueue)?.let {
  it.copy(
    queue = queue + plus.queue,
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun HapticQueue.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): HapticQueue {
  // The builder is created only on the first field-1 callback. With no such field it stays null,
  // and fixed is handed null.
  var queue: pbandk.ListWithSize.Builder<com.garbeto.shared.generated.HapticCommand>? = null

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      // Each callback delivers a Sequence of commands rather than one, and all of them are
      // appended in arrival order. Several field-1 chunks therefore accumulate into one list:
      // chunks [a] then [b, c] build [a, b, c].
      1 -> queue = (queue ?: pbandk.ListWithSize.Builder()).apply { this += (_fieldValue as kotlin.sequences.Sequence<com.garbeto.shared.generated.HapticCommand>) }
      
    }
  }.let {
    return HapticQueue(
      queue = pbandk.ListWithSize.Builder.fixed(queue),
      unknownFields = it
    )
  }
}

public fun HapticRequest?.orDefault(): HapticRequest = this ?: HapticRequest.defaultInstance

/**
 * Same-case pairs combine their payloads with plus. Differing cases, such as a receiver holding
 * HapticOn and a plus holding HapticRamp, keep plus's HapticRamp and drop the receiver's command
 * entirely.
 */
internal fun HapticRequest.protoMergeImpl(plus: pbandk.Message?): HapticRequest = (plus as? HapticRequest)?.let {
  it.copy(
    command = when {
      command is com.garbeto.shared.generated.HapticRequest.Command.HapticOn && 
      it.command is com.garbeto.shared.generated.HapticRequest.Command.HapticOn -> HapticRequest.Command.HapticOn(command.value + it.command.value)
      command is com.garbeto.shared.generated.HapticRequest.Command.HapticOff && 
      it.command is com.garbeto.shared.generated.HapticRequest.Command.HapticOff -> HapticRequest.Command.HapticOff(command.value + it.command.value)
      command is com.garbeto.shared.generated.HapticRequest.Command.HapticBursts && 
      it.command is com.garbeto.shared.generated.HapticRequest.Command.HapticBursts -> HapticRequest.Command.HapticBursts(command.value + it.command.value)
      command is com.garbeto.shared.generated.HapticRequest.Command.HapticRamp && 
      it.command is com.garbeto.shared.generated.HapticRequest.Command.HapticRamp -> HapticRequest.Command.HapticRamp(command.value + it.command.value)
      command is com.garbeto.shared.generated.HapticRequest.Command.HapticQueue && 
      it.command is com.garbeto.shared.generated.HapticRequest.Command.HapticQueue -> HapticRequest.Command.HapticQueue(command.value + it.command.value)
      else -> it.command ?: command
    },
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun HapticRequest.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): HapticRequest {
  // All five command fields assign this one variable, so the field read last decides which command
  // the request carries.
  var command: com.garbeto.shared.generated.HapticRequest.Command<*>? = null

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      1 -> command = HapticRequest.Command.HapticOn(_fieldValue as com.garbeto.shared.generated.HapticOn)
      2 -> command = HapticRequest.Command.HapticOff(_fieldValue as com.garbeto.shared.generated.HapticOff)
      3 -> command = HapticRequest.Command.HapticBursts(_fieldValue as com.garbeto.shared.generated.HapticBursts)
      4 -> command = HapticRequest.Command.HapticRamp(_fieldValue as com.garbeto.shared.generated.HapticRamp)
      5 -> command = HapticRequest.Command.HapticQueue(_fieldValue as com.garbeto.shared.generated.HapticQueue)
      
    }
  }.let {
    return HapticRequest(
      command = command,
      unknownFields = it
    )
  }
}

public fun ClientCommand?.orDefault(): ClientCommand = this ?: ClientCommand.defaultInstance

/**
 * With a single case, the when reduces to two outcomes. If both sides hold a HapticRequest, their
 * payloads merge; otherwise the result is plus's command, or the receiver's if plus has none.
 */
internal fun ClientCommand.protoMergeImpl(plus: pbandk.Message?): ClientCommand = (plus as? ClientCommand)?.let {
  it.copy(
    command = when {
      command is com.garbeto.shared.generated.ClientCommand.Command.HapticRequest && 
      it.command is com.garbeto.shared.generated.ClientCommand.Command.HapticRequest -> ClientCommand.Command.HapticRequest(command.value + it.command.value)
      else -> it.command ?: command
    },
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun ClientCommand.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): ClientCommand {
  var command: com.garbeto.shared.generated.ClientCommand.Command<*>? = null

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      // An input without field 1 yields a ClientCommand with a null command.
      1 -> command = ClientCommand.Command.HapticRequest(_fieldValue as com.garbeto.shared.generated.HapticRequest)
      
    }
  }.let {
    return ClientCommand(
      command = command,
      unknownFields = it
    )
  }
}

public fun GenericSuccess?.orDefault(): GenericSuccess = this ?: GenericSuccess.defaultInstance

/**
 * GenericSuccess declares no fields, so merging two only joins unknown fields.
 */
internal fun GenericSuccess.protoMergeImpl(plus: pbandk.Message?): GenericSuccess = (plus as? GenericSuccess)?.copy(unknownFields = unknownFields + plus.unknownFields) ?: this

internal fun GenericSuccess.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): GenericSuccess = 
  u.readMessage(this) { _, _ -> }.let { GenericSuccess(it) }

public fun GenericFailure?.orDefault(): GenericFailure = this ?: GenericFailure.defaultInstance

/**
 * GenericFailure declares no fields either; its merge matches GenericSuccess.
 */
internal fun GenericFailure.protoMergeImpl(plus: pbandk.Message?): GenericFailure = (plus as? GenericFailure)?.copy(unknownFields = unknownFields + plus.unknownFields) ?: this

internal fun GenericFailure.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): GenericFailure = 
  u.readMessage(this) { _, _ -> }.let { GenericFailure(it) }

public fun GenericResponse?.orDefault(): GenericResponse = this ?: GenericResponse.defaultInstance

/**
 * A Success merged with a Failure, in either order, gives plus's case. Two payloads of the same
 * case carry no declared fields, so the merge only combines their unknown fields.
 */
internal fun GenericResponse.protoMergeImpl(plus: pbandk.Message?): GenericResponse = (plus as? GenericResponse)?.let {
  it.copy(
    response = when {
      response is com.garbeto.shared.generated.GenericResponse.Response.Success && 
      it.response is com.garbeto.shared.generated.GenericResponse.Response.Success -> GenericResponse.Response.Success(response.value + it.response.value)
      response is com.garbeto.shared.generated.GenericResponse.Response.Failure && 
      it.response is com.garbeto.shared.generated.GenericResponse.Response.Failure -> GenericResponse.Response.Failure(response.value + it.response.value)
      else -> it.response ?: response
    },
    unknownFields = unknownFields + plus.unknownFields
  )
} ?: this

internal fun GenericResponse.Companion.unmarshalImpl(u: pbandk.MessageUnmarshaller): GenericResponse {
  var response: com.garbeto.shared.generated.GenericResponse.Response<*>? = null

  u.readMessage(this) { _fieldNumber, _fieldValue ->
    when (_fieldNumber) {
      // When both field 1 and field 2 appear, the later one sets the response. An input with
      // neither yields a null response.
      1 -> response = GenericResponse.Response.Success(_fieldValue as com.garbeto.shared.generated.GenericSuccess)
      2 -> response = GenericResponse.Response.Failure(_fieldValue as com.garbeto.shared.generated.GenericFailure)
      
    }
  }.let {
    return GenericResponse(
      response = response,
      unknownFields = it
    )
  }
}
