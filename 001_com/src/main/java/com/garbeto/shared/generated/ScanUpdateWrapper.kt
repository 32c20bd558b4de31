/*
 * Represents one scan update as a protobuf message whose single oneof carries either a scanned
 * device or a scan-stopped payload. The Update subclasses wrap the chosen payload, and the two
 * getters unwrap it. The companion's descriptor maps field numbers 1 and 2 to those getters for
 * pbandk's marshalling helpers.
 */
package com.garbeto.shared.generated

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageUnmarshaller
import pbandk.UnknownField

data class ScanUpdateWrapper(
	val update: Update<*>? = null,
	override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
	override operator fun plus(other: Message?) = protoMergeImpl(other)
	override val descriptor: MessageDescriptor<ScanUpdateWrapper> get() = Companion.descriptor
	/**
	 * Computed on first access, then reused.
	 */
	override val protoSize by lazy { super.protoSize }

	/**
	 * Null unless update is the ScannedDevice case, so at most one of the two getters returns a
	 * value.
	 */
	val scannedDevice get() = (update as? Update.ScannedDevice)?.value

	val scanStopped get() = (update as? Update.ScanStopped)?.value

	sealed class Update<V>(value: V) : Message.OneOf<V>(value) {
		class ScannedDevice(scannedDevice: com.garbeto.shared.generated.ScannedDevice) : Update<com.garbeto.shared.generated.ScannedDevice>(scannedDevice)
		class ScanStopped(scanStopped: com.garbeto.shared.generated.ScanStopped) : Update<com.garbeto.shared.generated.ScanStopped>(scanStopped)
	}

	companion object : Message.Companion<ScanUpdateWrapper> {
		val defaultInstance by lazy { ScanUpdateWrapper() }
		override fun unmarshal(u: MessageUnmarshaller) = ScanUpdateWrapper.unmarshalImpl(u)

		/**
		 * Lazy, so the field descriptors can point back to this descriptor through
		 * this::descriptor before it is built.
		 */
		override val descriptor: MessageDescriptor<ScanUpdateWrapper> by lazy {
			MessageDescriptor(
				messageClass = ScanUpdateWrapper::class,
				messageCompanion = this,
				fields = listOf(
					FieldDescriptor(
						messageDescriptor = this::descriptor,
						name = "scanned_device",
						number = 1,
						type = FieldDescriptor.Type.Message(ScannedDevice.Companion),
						jsonName = "scannedDevice",
						oneofMember = true,
						value = ScanUpdateWrapper::scannedDevice
					),
					FieldDescriptor(
						messageDescriptor = this::descriptor,
						name = "scan_stopped",
						number = 2,
						type = FieldDescriptor.Type.Message(ScanStopped.Companion),
						jsonName = "scanStopped",
						oneofMember = true,
						value = ScanUpdateWrapper::scanStopped
					)
				)
			)
		}
	}
}
