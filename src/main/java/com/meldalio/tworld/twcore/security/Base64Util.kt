package com.meldalio.tworld.twcore.security

import android.util.Base64

class Base64Util {
    fun decode(data: String): ByteArray {
        // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException.
        return Base64.decode(data, 0)
    }

    // URL-safe, no padding, no line wrap
    fun encode(data: ByteArray): String {
        // 11 is URL_SAFE (8) | NO_WRAP (2) | NO_PADDING (1).
        return Base64.encodeToString(data, 11)
    }
}
