/*
 * Serializable record of one BLE device, where only the firmware and hardware version fields are
 * mutable.
 */
package com.garbeto.core

import kotlinx.serialization.Serializable

@Serializable
data class GarbetoBleDevice(
    val address: String,
    val name: String = "",
    val signal: Int = -1,
    val power: Int = -1,
    var firmwareVersion: String = "...",
    var hardwareVersion: String = "...",
)
