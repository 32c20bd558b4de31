/*
 * Sealed base for SDK errors, each giving a fixed numeric code and message.
 */
package com.garbeto.core

sealed class SdkError {

    abstract val code: Int
    abstract val message: String
}
