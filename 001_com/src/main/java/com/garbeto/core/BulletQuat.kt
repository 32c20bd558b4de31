/*
 * Gives Float's companion an EPSILON property that returns a fixed constant.
 */
package com.garbeto.core

val Float.Companion.EPSILON: Float get() = 1.19209290E-7f
