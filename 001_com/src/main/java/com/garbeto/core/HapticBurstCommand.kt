/*
 * A haptic command giving intensity, burst duration and burst count, compared by value.
 */
package com.garbeto.core

data class HapticBurstCommand(val intensity: Int, val durationMillis: Int, val numBursts: Int): HapticCommand()
