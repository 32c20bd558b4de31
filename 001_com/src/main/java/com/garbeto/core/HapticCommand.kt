/*
 * Sealed root of the haptic commands, so a when over its subclasses can be exhaustive.
 */
package com.garbeto.core

sealed class HapticCommand
