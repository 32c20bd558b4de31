/*
 * Numeric command codes grouped by hundreds: client commands in the 100s, device control in the
 * 200s, device state and events in the 300s, haptics at 700 and priority at 900. Endpoint paths
 * and query-parameter names follow as plain string constants.
 */
package com.garbeto.core

/**
 * Codes are explicit and sparse after GENERIC_ERROR, so compare entries by value, never by
 * ordinal.
 */
enum class ServerCommand(val value: Int) {

    INITIALIZE(0),
    GENERIC_ERROR(1),

    // Client
    REGISTER_CLIENT(100),
    UNREGISTER_CLIENT(101),

    // Device Control
    START_SCAN(200),
    STOP_SCAN(201),
    CONNECT_DEVICE(202),
    DISCONNECT_DEVICE(203),
    DEVICE_FOUND(204),

    // Device State
    DEVICE_CONNECTED(300),
    DEVICE_DISCONNECTED(301),
    DEVICE_ERROR(302),

    // Device Events
    DEVICE_FRAME(303),

    SEND_HAPTIC(700),

    UPDATE_PRIORITY(900),
}

// Paths
const val SCAN_ENDPOINT = "/scan"
const val CONNECT_ENDPOINT = "/connect"
const val CONNECTIONS_ENDPOINT = "/connections"
const val DEVICE_ENDPOINT = "/device"
const val CLIENT_COMMAND = "/client"

// Misc
const val SERVER_ROOT = "/"

// Query Params
const val SDK_VERSION_PARAM = "sdkVersion"
const val DEVICE_ID_PARAM = "deviceId"
const val PRIORITY_PARAM = "priority"
const val STREAM_ID_PARAM = "streamId"
