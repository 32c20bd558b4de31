/*
 * Converts haptic commands in both directions between the generated HapticRequest wrapper and the
 * core HapticCommand types. Each direction is a when over the variants that copies the payload
 * fields into the matching type.
 */
package com.garbeto.core

import com.garbeto.shared.generated.HapticBursts
import com.garbeto.shared.generated.HapticOff
import com.garbeto.shared.generated.HapticOn
import com.garbeto.shared.generated.HapticRamp
import com.garbeto.shared.generated.HapticRequest

/**
 * Generated durations are named durationMs and core ones durationMillis. Burst fields keep the
 * order intensity, duration, count.
 */
fun HapticRequest.Command<*>.toHapticCommand(): HapticCommand = when (this) {
    is HapticRequest.Command.HapticBursts ->
        HapticBurstCommand(value.intensity, value.durationMs, value.numBursts)
    is HapticRequest.Command.HapticOff ->
        HapticOffCommand
    is HapticRequest.Command.HapticOn ->
        HapticOnCommand(value.intensity)
    is HapticRequest.Command.HapticQueue ->
        TODO("Need to add haptic queue support")
    is HapticRequest.Command.HapticRamp ->
        HapticRampCommand(value.durationMs)
}

/**
 * Pulses have no request variant of their own, so converting one back from its request yields a
 * HapticBurstCommand with numBursts 1.
 */
fun HapticCommand.toHapticRequest(): HapticRequest = when (this) {
    // Matched by equality rather than is, because HapticOffCommand is a single object.
    HapticOffCommand ->
        HapticRequest(HapticRequest.Command.HapticOff(HapticOff()))
    is HapticOnCommand ->
        HapticRequest(HapticRequest.Command.HapticOn(HapticOn(intensity)))
    is HapticRampCommand ->
        HapticRequest(HapticRequest.Command.HapticRamp(HapticRamp(durationMillis)))
    is HapticBurstCommand ->
        HapticRequest(
            HapticRequest.Command.HapticBursts(
                HapticBursts(
                    intensity,
                    durationMillis,
                    numBursts
                )
            )
        )
    // A pulse is sent as a single burst
    is HapticPulseCommand ->
        HapticRequest(HapticRequest.Command.HapticBursts(HapticBursts(intensity, durationMillis, 1)))
}
