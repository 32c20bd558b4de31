/*
 * Holds one scanned device as a pbandk protocol buffer message with four scalar fields whose
 * defaults match what an absent field decodes to. The companion's lazily built descriptor maps
 * each property to its wire number and JSON name. Merging, sizing and decoding all go through
 * pbandk using that descriptor, and fields the decoder does not recognise are carried in
 * unknownFields.
 */
package com.garbeto.shared.generated

/**
 * A device found by a scan.
 */
public data class ScannedDevice(
    /**
     * Identifier of the scanned device.
     */
    val deviceIdentifier: String = "",
    /**
     * Name of the scanned device.
     */
    val deviceName: String = "",
    /**
     * Signal strength reported by the scan.
     */
    val rssi: Int = 0,
    /**
     * True when the device is already connected.
     */
    val alreadyConnected: Boolean = false,
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap(),
) : pbandk.Message {
    /**
     * Combines other into a ScannedDevice through pbandk's merge helper, which works from the
     * descriptor.
     */
    override operator fun plus(other: pbandk.Message?): ScannedDevice = protoMergeImpl(other)
    override val descriptor: pbandk.MessageDescriptor<ScannedDevice>
        get() = Companion.descriptor
    /**
     * Computed once per instance on first access, which holds because every property is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    public companion object : pbandk.Message.Companion<ScannedDevice> {
        public val defaultInstance: ScannedDevice by lazy { ScannedDevice() }
        override fun unmarshal(u: pbandk.MessageUnmarshaller): ScannedDevice = ScannedDevice.unmarshalImpl(u)

        override val descriptor: pbandk.MessageDescriptor<ScannedDevice> by lazy {
            // Capacity 4 matches the four fields added below.
            val fieldsList = ArrayList<pbandk.FieldDescriptor<ScannedDevice, *>>(4)
            // hasPresence = false gives proto3 implicit presence, so a field holding its default
            // value is not told apart from an unset one.
            fieldsList += pbandk.FieldDescriptor(
                messageDescriptor = this@Companion::descriptor,
                name = "device_identifier",
                number = 1,
                type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                jsonName = "deviceIdentifier",
                value = ScannedDevice::deviceIdentifier
            )
            fieldsList += pbandk.FieldDescriptor(
                messageDescriptor = this@Companion::descriptor,
                name = "device_name",
                number = 2,
                type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                jsonName = "deviceName",
                value = ScannedDevice::deviceName
            )
            // Int32 encodes a negative value, as signal strengths often are, as a ten-byte varint.
            fieldsList += pbandk.FieldDescriptor(
                messageDescriptor = this@Companion::descriptor,
                name = "rssi",
                number = 3,
                type = pbandk.FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                jsonName = "rssi",
                value = ScannedDevice::rssi
            )
            fieldsList += pbandk.FieldDescriptor(
                messageDescriptor = this@Companion::descriptor,
                name = "already_connected",
                number = 4,
                type = pbandk.FieldDescriptor.Type.Primitive.Bool(hasPresence = false),
                jsonName = "alreadyConnected",
                value = ScannedDevice::alreadyConnected
            )
            // Each field above takes a reference to this descriptor property rather than its
            // value, so building them does not re-enter this lazy initializer.
            pbandk.MessageDescriptor(
                messageClass = ScannedDevice::class,
                messageCompanion = this,
                fields = fieldsList
            )
        }
    }
}
