/*
 * An immutable value that holds a server's name, SDK version, local-machine flag and transport;
 * data-class equality compares all four.
 */
package com.garbeto.core.discovery

import com.garbeto.shared.generated.SdkVersion

data class GarbetoServerAdvertisement(
    val name: String,
    val serverVersion: SdkVersion,
    val localMachine: Boolean,
    val transport: GarbetoServerTransport,
)
