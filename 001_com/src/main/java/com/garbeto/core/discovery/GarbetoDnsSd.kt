/*
 * Module-internal string constants: a DNS-SD service type plus the "transport" and "version" key
 * names.
 */
package com.garbeto.core.discovery

internal const val DNS_SD_SERVICE_TYPE = "garbeto"
internal const val DNS_SD_TRANSPORT_KEY = "transport"
internal const val DNS_SD_VERSION_KEY = "version"
