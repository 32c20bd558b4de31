/*
 * Exposes acceleration and gyro vectors, with helpers that compare vectors, readings and
 * quaternions field by field.
 */
package com.garbeto.core

interface Imu {
    val acceleration: Vector
    val gyro: Vector
}

/**
 * Uses exact == on each component, with no tolerance.
 */
fun Vector.equalByValue(other: Vector): Boolean =
    this.x == other.x && this.y == other.y && this.z == other.z

fun Imu.equalByValue(other: Imu): Boolean =
    acceleration.equalByValue(other.acceleration) && gyro.equalByValue(other.gyro)

fun Quaternion.equalByValue(other: Quaternion): Boolean =
    x == other.x && y == other.y && w == other.w && z == other.z
