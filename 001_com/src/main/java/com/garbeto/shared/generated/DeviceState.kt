/*
 * A pbandk protobuf message carrying one int32 field, battery, at field number 1 with JSON name
 * "battery". Decoding goes through the companion's unmarshal and merging through plus. The
 * companion and every instance share one lazily built descriptor.
 */
package com.garbeto.shared.generated

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageUnmarshaller
import pbandk.UnknownField

data class DeviceState(
    val battery: Int = 0,
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message
{
    // Returns a DeviceState through protoMergeImpl instead of changing this one, since every
    // property is a val.
    override operator fun plus(other: Message?): DeviceState = protoMergeImpl(other)
    // The size is computed on first access and then cached, which stays correct because nothing
    // can change after construction.
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<DeviceState> {
        val defaultInstance: DeviceState by lazy { DeviceState() }
        override fun unmarshal(u: MessageUnmarshaller): DeviceState = DeviceState.unmarshalImpl(u)

        override val descriptor: MessageDescriptor<DeviceState> by lazy {

                MessageDescriptor(
                    DeviceState::class,
                    this,
                    listOf<FieldDescriptor<DeviceState, *>>(
                        FieldDescriptor(
                            this::descriptor,
                            "battery",
                            1,
                            FieldDescriptor.Type.Primitive.Int32(),
                            DeviceState::battery,
                            jsonName = "battery",
                        ),
                    ),
                )

        }
    }

    override val descriptor: MessageDescriptor<DeviceState>
        get() = Companion.descriptor
}
