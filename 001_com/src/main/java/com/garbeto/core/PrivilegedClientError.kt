/*
 * Singleton SdkError with code 2 for privileged-data requests that this server cannot serve.
 */
package com.garbeto.core

object PrivilegedClientError : SdkError() {
    override val code = 2
    override val message = "Client is requesting privileged data, but this server is unable to provide it.  Please use an 'internal' build of HubApp."
}
