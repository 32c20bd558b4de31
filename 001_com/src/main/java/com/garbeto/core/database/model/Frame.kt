/*
 * Holds one recorded byte payload with its recording time, so that frames with the same time and
 * the same bytes compare equal and hash alike in sets and maps.
 */
package com.garbeto.core.database.model

import com.soywiz.klock.DateTime

data class Frame(val recordedTime: DateTime, val bytes: ByteArray) {
    // ByteArray needs content-based comparison and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as Frame

        if (recordedTime != other.recordedTime) return false
        if (!bytes.contentEquals(other.bytes)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = recordedTime.hashCode()
        result = 31 * result + bytes.contentHashCode()
        return result
    }
}
