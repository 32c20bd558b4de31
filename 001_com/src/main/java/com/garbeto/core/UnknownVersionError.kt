/*
 * Singleton SdkError with code 1 for an unsupported SDK version.
 */
package com.garbeto.core

object UnknownVersionError : SdkError() {
    override val code = 1
    override val message = "Unsupported SDK version, HubApp is out of date!"
}
