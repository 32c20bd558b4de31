/*
 * Read-only view of one device sample: raw IMU, orientation quaternion, timestamp, activation and
 * gesture states, lock state and battery percentage.
 */
package com.garbeto.core

interface DeviceFrame  {
    val imuRaw: Imu
    val quaternion: Quaternion
    val timeStamp: Double
    val activation: Activation
    val thumbActivated: Boolean
    val batteryPercentage: Int
    val isLocked: Boolean
    val watchCheckDetected: Boolean
    val detectedGesture: Gesture
    val handPosition: HandPosition
}
