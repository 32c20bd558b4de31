/*
 * A pbandk message whose descriptor lists no fields, so any content it carries is limited to
 * unknownFields. Decoding, merging and sizing follow the same companion-plus-lazy-descriptor
 * pattern as the other messages.
 */
package com.garbeto.shared.generated

import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageUnmarshaller
import pbandk.UnknownField

data class DisconnectedDevice(
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message
{
    override operator fun plus(other: Message?): DisconnectedDevice = protoMergeImpl(other)
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<DisconnectedDevice> {
        /**
         * Built once on first use, with an empty unknownFields map.
         */
        val defaultInstance: DisconnectedDevice by lazy { DisconnectedDevice() }
        override fun unmarshal(u: MessageUnmarshaller): DisconnectedDevice = DisconnectedDevice.unmarshalImpl(u)

        override val descriptor: MessageDescriptor<DisconnectedDevice> by lazy {

                MessageDescriptor(
                    DisconnectedDevice::class,
                    this,
                    emptyList(),
                )

        }
    }

    override val descriptor: MessageDescriptor<DisconnectedDevice>
        get() = Companion.descriptor
}
