/*
 * Scalar-first Float operators on Vec3, applied per component, plus .f converting any Number to
 * Float.
 */
package com.garbeto.core

inline val Number.f    get() = this.toFloat()
inline operator fun Float.times(v: Vec3) = Vec3(this * v.x, this * v.y, this * v.z)
inline operator fun Float.div(v: Vec3) = Vec3(this / v.x, this / v.y, this / v.z)
