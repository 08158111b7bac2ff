/*
 * Renders each byte as two uppercase hex digits, so byte -1 becomes FF.
 */
package com.meldalio.tworld.feature.connectinterface.util

object StringUtils {
    fun toHexString(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size)
        for (b in bytes) {
            sb.append(String.format("%02X", b))
        }
        return sb.toString()
    }
}
