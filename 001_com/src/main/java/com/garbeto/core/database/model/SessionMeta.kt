/*
 * Stored session metadata: owner, start time, three version strings and upload flag.
 */
package com.garbeto.core.database.model

import com.soywiz.klock.DateTime

data class SessionMeta(
    val id: Long,
    val userId:String,
    val startTime: DateTime,
    val firmwareVersion: String,
    val hardwareVersion: String,
    val hubAppVersion: String,
    val uploaded: Boolean
)
