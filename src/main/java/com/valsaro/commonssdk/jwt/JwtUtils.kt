package com.valsaro.commonssdk.jwt

import android.util.Base64

object JwtUtils {
    /** A compact JWT as its header and payload JSON (Base64URL-decoded) and its signature as sent. */
    @JvmStatic
    fun splitJwtSegments(jwt: String): Triple<String, String, String> {
        val parts = jwt.split(".")
        require(parts.size == 3) { "A JWT has three segments" }
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        return Triple(
            String(Base64.decode(parts[0], flags), Charsets.UTF_8),
            String(Base64.decode(parts[1], flags), Charsets.UTF_8),
            parts[2]
        )
    }
}
