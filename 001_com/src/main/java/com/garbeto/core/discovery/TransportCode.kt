/*
 * Maps two transport kinds to lowercase string codes; the unknown transport has no code here.
 */
package com.garbeto.core.discovery

internal enum class TransportCode(val value: String) {
    ANDROID_BINDER("android_binder"),
    WEB_SOCKET("web_socket")
}
