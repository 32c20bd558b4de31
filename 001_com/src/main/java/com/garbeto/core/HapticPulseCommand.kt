package com.garbeto.core

/**
 * Command to pulse the haptic at a given [intensity], and for a time interval of [durationMillis]
 */
data class HapticPulseCommand(val intensity: Int, val durationMillis: Int) : HapticCommand()
