package com.valsaro.datsdk.jwt.decoder

import com.valsaro.popsigning.CryptoUtils
import org.json.JSONObject
import java.util.Date

class JWT(token: String) {
    private val payload = JSONObject(CryptoUtils.JWT(token).parse().payloadString)

    val expiresAt: Date?
        get() = if (payload.has("exp")) Date(payload.getLong("exp") * 1000) else null

    fun isExpired(marginMillis: Long, nowMillis: Long): Boolean {
        val exp = expiresAt ?: return false
        return nowMillis + marginMillis >= exp.time
    }
}
