/*
 * Checks the behaviour other code relies on in the shared protobuf messages and the core helpers,
 * one small case per test: wire bytes, oneof and repeated fields, unknown enum values and fields,
 * merging, haptic command conversion, ServerVersion lookup, Short byte order, value equality,
 * vector operators, TrainingProtocol identity and BLE service look-ups. roundTrip encodes a
 * message and decodes it again through the companion passed in, so a test can compare what
 * survives the wire. The tests share no state.
 */
package com.garbeto

import com.garbeto.ble.InputService
import com.garbeto.ble.OutputService
import com.garbeto.core.HapticBurstCommand
import com.garbeto.core.HapticOffCommand
import com.garbeto.core.HapticOnCommand
import com.garbeto.core.HapticPulseCommand
import com.garbeto.core.HapticRampCommand
import com.garbeto.core.Imu
import com.garbeto.core.ServerVersion
import com.garbeto.core.Vec3
import com.garbeto.core.Vector
import com.garbeto.core.database.model.TrainingClass
import com.garbeto.core.database.model.TrainingProtocol
import com.garbeto.core.div
import com.garbeto.core.equalByValue
import com.garbeto.core.f
import com.garbeto.core.times
import com.garbeto.core.toByteArray
import com.garbeto.core.toHapticCommand
import com.garbeto.core.toHapticRequest
import com.garbeto.shared.generated.DeviceLockState
import com.garbeto.shared.generated.DeviceUpdateWrapper
import com.garbeto.shared.generated.GestureEvent
import com.garbeto.shared.generated.HapticCommand
import com.garbeto.shared.generated.HapticOff
import com.garbeto.shared.generated.HapticOn
import com.garbeto.shared.generated.HapticQueue
import com.garbeto.shared.generated.HapticRequest
import com.garbeto.shared.generated.ImuGesture
import com.garbeto.shared.generated.Quaternion
import com.garbeto.shared.generated.Vec3d
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import pbandk.Message
import pbandk.decodeFromByteArray
import pbandk.encodeToByteArray

/** The library calls of 001_com, through the generated messages and the core helpers. */
class LibraryCallsTest {
    /**
     * The companion picks the type to decode as, so the same bytes can be read as another message.
     */
    private fun <T : Message> roundTrip(message: T, companion: Message.Companion<T>): T =
        companion.decodeFromByteArray(message.encodeToByteArray())

    /**
     * Truncates each Int to a byte, so 0xff becomes -1 and hex literals can be written unsigned.
     */
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    /**
     * 0x0a is field 1 with wire type 2, (1 << 3) | 2, and 0x08 is field 1 with wire type 0, (1 <<
     * 3) | 0.
     */
    @Test
    fun `messages encode to proto3 wire bytes`() {
        // field 1 (haptic_on), 2 bytes long, holding field 1 (intensity) = 5
        assertArrayEquals(bytes(0x0a, 0x02, 0x08, 0x05), HapticRequest(HapticRequest.Command.HapticOn(HapticOn(5))).encodeToByteArray())
        // scalars at their default are left off the wire
        assertEquals(0, HapticCommand().encodeToByteArray().size)
    }

    @Test
    fun `a oneof case survives encode and decode, even at its default value`() {
        val lock = DeviceUpdateWrapper(1.5, DeviceUpdateWrapper.Update.LockStateUpdate(DeviceLockState.UNLOCKED))
        // The chosen oneof case must come back set, not null, whatever its value.
        assertEquals(DeviceLockState.UNLOCKED, roundTrip(lock, DeviceUpdateWrapper).lockStateUpdate)
        val quaternion = DeviceUpdateWrapper(update = DeviceUpdateWrapper.Update.QuaternionUpdate(Quaternion(1f, 0.5f, -2f, 0f, 10f, 20f, 30f)))
        // Data-class equality covers the timestamp, all seven floats and unknown fields, so
        // nothing may be lost.
        assertEquals(quaternion, roundTrip(quaternion, DeviceUpdateWrapper))
    }

    @Test
    fun `the repeated queue keeps every command in order`() {
        // The empty command encodes to zero bytes but must still count as an element, and a
        // negative intensity must survive too.
        val queue = HapticQueue(listOf(HapticCommand(true, 80, 100, 50), HapticCommand(), HapticCommand(intensity = -1)))
        val request = HapticRequest(HapticRequest.Command.HapticQueue(queue))
        assertEquals(queue.queue, roundTrip(request, HapticRequest).hapticQueue!!.queue)
    }

    @Test
    fun `an enum number outside the known ones is kept`() {
        // fromValue of a number no constant has yields UNRECOGNIZED, which keeps the number
        // through encoding.
        val event = roundTrip(GestureEvent(ImuGesture.fromValue(42)), GestureEvent)
        assertTrue(event.gesture is ImuGesture.UNRECOGNIZED)
        assertEquals(42, event.gesture.value)
    }

    @Test
    fun `unknown fields are kept and written back`() {
        // A Quaternion read as a Vec3d: w, x, y fill x, y, z; fields 4 to 7 are unknown to Vec3d
        val quaternionBytes = Quaternion(1f, 2f, 3f, 4f, 5f, 6f, 7f).encodeToByteArray()
        val vec = Vec3d.decodeFromByteArray(quaternionBytes)
        assertEquals(Triple(1f, 2f, 3f), Triple(vec.x, vec.y, vec.z))
        // Tags 4 to 7 have no field in Vec3d and are kept instead of dropped.
        assertEquals(setOf(4, 5, 6, 7), vec.unknownFields.keys)
        // The kept fields are written back, so re-encoding reproduces the Quaternion's bytes
        // exactly.
        assertArrayEquals(quaternionBytes, vec.encodeToByteArray())
    }

    @Test
    fun `merging appends repeated fields and lets the argument's oneof case win`() {
        val a = HapticCommand(intensity = 1)
        val b = HapticCommand(intensity = 2)
        val c = HapticCommand(intensity = 3)
        // Repeated fields concatenate: the left list first, then the right.
        assertEquals(listOf(a, b, c), (HapticQueue(listOf(a, b)) + HapticQueue(listOf(c))).queue)

        val on = HapticRequest(HapticRequest.Command.HapticOn(HapticOn(5)))
        val off = HapticRequest(HapticRequest.Command.HapticOff(HapticOff()))
        // When both sides set the oneof, the argument's case replaces the receiver's.
        assertEquals(off.command, (on + off).command)
        // An argument with no case set leaves the receiver's case unchanged.
        assertEquals(on.command, (on + HapticRequest()).command)
    }

    @Test
    fun `haptic commands convert to requests and back across the wire`() {
        for (command in listOf(HapticOnCommand(70), HapticRampCommand(300), HapticBurstCommand(60, 120, 3), HapticOffCommand)) {
            // Each command goes through request, bytes, request and back, and must come out equal.
            assertEquals(command, roundTrip(command.toHapticRequest(), HapticRequest).command!!.toHapticCommand())
        }
        // a pulse is sent as a single burst, keeping its intensity and duration
        assertEquals(HapticBurstCommand(50, 200, 1), roundTrip(HapticPulseCommand(50, 200).toHapticRequest(), HapticRequest).command!!.toHapticCommand())
    }

    @Test
    fun `ServerVersion fromCode matches the exact code only`() {
        assertEquals(ServerVersion.V1_0_0, ServerVersion.fromCode("V1_0_0"))
        // Matching is case-sensitive, so a lower-case code is UNKNOWN.
        assertEquals(ServerVersion.UNKNOWN, ServerVersion.fromCode("v1_0_0"))
        assertEquals(ServerVersion.UNKNOWN, ServerVersion.fromCode(""))
    }

    @Test
    fun `Short toByteArray is big-endian`() {
        assertArrayEquals(bytes(0x12, 0x34), 0x1234.toShort().toByteArray())
        assertArrayEquals(bytes(0x00, 0xff), 0x00ff.toShort().toByteArray())
        // -1 is all ones in two's complement, so both bytes are 0xff.
        assertArrayEquals(bytes(0xff, 0xff), (-1).toShort().toByteArray())
    }

    @Test
    fun `equalByValue and the vector helpers`() {
        val vec: Vector = Vec3d(1f, 2f, 3f)
        // equalByValue ignores unknownFields, which data-class equals would compare.
        assertTrue(vec.equalByValue(Vec3d(1f, 2f, 3f, mapOf(9 to pbandk.UnknownField(9, emptyList())))))
        assertFalse(vec.equalByValue(Vec3d(1f, 2f, 4f)))
        fun imu(acc: Vector, gyro: Vector) = object : Imu {
            override val acceleration = acc
            override val gyro = gyro
        }
        // Imu values compare by acceleration and gyro.
        assertTrue(imu(vec, Vec3d(0f, 1f, 0f)).equalByValue(imu(Vec3d(1f, 2f, 3f), Vec3d(0f, 1f, 0f))))
        assertFalse(imu(vec, Vec3d(0f, 1f, 0f)).equalByValue(imu(vec, Vec3d(0f, 0f, 1f))))
        // only w, x, y, z count: the angles may differ
        assertTrue(Quaternion(1f, 2f, 3f, 4f, pitch = 5f).equalByValue(Quaternion(1f, 2f, 3f, 4f, pitch = 6f)))
        assertFalse(Quaternion(1f, 2f, 3f, 4f).equalByValue(Quaternion(0f, 2f, 3f, 4f)))

        // A scalar times a vector multiplies each component.
        assertEquals(Vec3(2f, 4f, 6f), 2f * Vec3(1f, 2f, 3f))
        // Float division by zero follows IEEE 754, so 1 / 0 gives positive infinity without an
        // exception.
        assertEquals(Vec3(0.5f, Float.POSITIVE_INFINITY, 0.25f), 1f / Vec3(2f, 0f, 4f))
        // f converts a Double to a Float.
        assertEquals(2.5f, 2.5.f)
    }

    @Test
    fun `TrainingProtocol identity is trainer type plus class names and durations in order`() {
        val a = TrainingProtocol("T", listOf(TrainingClass(1, 0, "a", 500), TrainingClass(2, 1, "b", 300)))
        val sameButIds = TrainingProtocol("T", listOf(TrainingClass(7, 5, "a", 500), TrainingClass(8, 6, "b", 300)))
        // hashId joins the trainer type with each class's name and duration, giving
        // T::a:++:500:b:++:300 for the two classes here.
        assertEquals("T::a:++:500:b:++:300", a.hashId)
        // The first two constructor numbers of each class take no part in equality or hashCode.
        assertEquals(a, sameButIds)
        assertEquals(a.hashCode(), sameButIds.hashCode())
        // Class order is part of the identity.
        assertNotEquals(a, TrainingProtocol("T", a.classes.reversed()))
        assertNotEquals(a, TrainingProtocol("U", a.classes))
    }

    @Test
    fun `InputService and OutputService look-ups`() {
        assertEquals(InputService.NORDIC_UART_TX, InputService.getServiceFromServiceId(0))
        // An id with no service maps to INVALID_SERVICE instead of throwing.
        assertEquals(InputService.INVALID_SERVICE, InputService.getServiceFromServiceId(1))
        val tx = InputService.NORDIC_UART_TX
        assertEquals(tx, InputService.getServiceFromUUIDs(tx.serviceUUID, tx.characteristicUUID))
        // UUID matching is case-sensitive.
        assertEquals(InputService.INVALID_SERVICE, InputService.getServiceFromUUIDs(tx.serviceUUID.uppercase(), tx.characteristicUUID))
        // Service and characteristic UUIDs must both match.
        assertEquals(InputService.INVALID_SERVICE, InputService.getServiceFromUUIDs(tx.serviceUUID, tx.serviceUUID))
        assertEquals(OutputService.NORDIC_UART_RX, OutputService.getFromServiceId(0))
        assertEquals(OutputService.INVALID_SERVICE, OutputService.getFromServiceId(1))
    }
}
