/*
 * Holds three enum activation states as a pbandk protobuf message with fields numbered 1 to 3. The
 * companion's lazily built descriptor maps each field to its wire name, JSON name and property
 * getter, and pbandk's helpers use it to unmarshal, merge and size messages.
 */
package com.garbeto.shared.generated

/**
 * Each enum field defaults to the value 0, and unknownFields keeps fields read from input that
 * have numbers not listed here.
 */
data class ActivationStates(
    val index: ActivationState = ActivationState.fromValue(0),
    val thumb: ActivationState = ActivationState.fromValue(0),
    val watchCheck: ActivationState = ActivationState.fromValue(0),
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    /**
     * Delegates to protoMergeImpl, and other may be null.
     */
    override operator fun plus(other: pbandk.Message?): ActivationStates = protoMergeImpl(other)
    override val descriptor: pbandk.MessageDescriptor<ActivationStates> get() = Companion.descriptor
    /**
     * Computed once on first access, which works because every property is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : pbandk.Message.Companion<ActivationStates> {
        val defaultInstance: ActivationStates by lazy { ActivationStates() }
        override fun unmarshal(u: pbandk.MessageUnmarshaller): ActivationStates = ActivationStates.unmarshalImpl(u)

        /**
         * Built lazily because each field descriptor refers back to this::descriptor.
         */
        override val descriptor: pbandk.MessageDescriptor<ActivationStates> by lazy {
            val fieldsList = listOf(
                pbandk.FieldDescriptor(
                    messageDescriptor = this::descriptor,
                    name = "index",
                    number = 1,
                    type = pbandk.FieldDescriptor.Type.Enum(ActivationState),
                    jsonName = "index",
                    value = ActivationStates::index
                ),
                pbandk.FieldDescriptor(
                    messageDescriptor = this::descriptor,
                    name = "thumb",
                    number = 2,
                    type = pbandk.FieldDescriptor.Type.Enum(ActivationState),
                    jsonName = "thumb",
                    value = ActivationStates::thumb
                ),
                pbandk.FieldDescriptor(
                    messageDescriptor = this::descriptor,
                    name = "watch_check",
                    number = 3,
                    type = pbandk.FieldDescriptor.Type.Enum(ActivationState),
                    jsonName = "watchCheck",
                    value = ActivationStates::watchCheck
                )
            )
            // The fields are listed in field-number order, 1 to 3.
            pbandk.MessageDescriptor(
                messageClass = ActivationStates::class,
                messageCompanion = this,
                fields = fieldsList
            )
        }
    }
}
