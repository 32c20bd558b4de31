/*
 * A transport variant that holds an address string and a port; data-class equality and hashing use
 * both fields.
 */
package com.garbeto.core.discovery

data class WebSocketTransport (
    val address: String,
    val port: Int,
) : GarbetoServerTransport()
