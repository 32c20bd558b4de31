/*
 * String constants that name kinds of data. Several Kotlin names differ from their text, for
 * example FFTY0 holds "FFTY_CH0" and FFTACTIVE1 holds "FFTBOX_CH1_ACTIVE", so any comparison
 * against received text must use the value, not the name.
 */
package com.garbeto.core

const val EULER_DEG = "EULER_DEG"
const val LOCKED = "LOCKED"
const val UNLOCKED = "UNLOCKED"
const val SHAKE_WAKEWORD_ACTIVATION = "SHAKE_WAKEWORD_ACTIVATION"
const val DETECTED_GESTURE = "DETECTED_GESTURE"
const val WATCHCHECK_DETECTED = "WATCHCHECK_DETECTED"
const val HAND_POSITION = "HAND_POSITION"
const val CLASSIC_ACTIVATION_STATE = "CLASSIC_ACTIVATION_STATE"
const val PRIVILEGED_DATA = "PRIVILEGED_DATA"
const val ADC_HIGHPASS = "ADC_HIGHPASS"
const val FFTX = "FFTX"
const val FFTY0 = "FFTY_CH0"
const val FFTY1 = "FFTY_CH1"
const val FFTACTIVE0 = "FFTBOX_CH0_ACTIVE"
const val FFTACTIVE1 = "FFTBOX_CH1_ACTIVE"
const val LDA_CLASSIFIER = "LDA_CLASSIFIER"
const val THUMB_ACTIVE = "THUMB_ACTIVE"
