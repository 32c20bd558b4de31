/*
 * Haptic command with no parameters, shared as one instance.
 */
package com.garbeto.core

object HapticOffCommand: HapticCommand()
