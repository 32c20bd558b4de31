package com.garbeto.core

/**
 * Command to ramp the haptic over the given [durationMillis]
 */
data class HapticRampCommand(val durationMillis: Int) : HapticCommand()
