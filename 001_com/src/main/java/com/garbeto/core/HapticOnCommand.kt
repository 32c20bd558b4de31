/*
 * Holds the intensity for a haptic-on command, a HapticCommand subtype.
 */
package com.garbeto.core

data class HapticOnCommand(val intensity: Int) : HapticCommand()
