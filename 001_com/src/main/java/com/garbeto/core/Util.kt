/*
 * Big-endian Short conversion with the high byte first, so 0x1234 becomes [0x12, 0x34].
 */
package com.garbeto.core

fun Short.toByteArray(): ByteArray {
    val sendBytes = ByteArray(2)
    sendBytes[1] = (this.toInt() and 0xff).toByte()
    sendBytes[0] = (this.toInt() shr 8 and 0xff).toByte()
    return sendBytes
}
