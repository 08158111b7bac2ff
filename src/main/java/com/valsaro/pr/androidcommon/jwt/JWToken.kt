/*
 * Decides whether a decoded token has expired by comparing the current time, cut to whole seconds,
 * against the payload's exp.
 */
package com.valsaro.pr.androidcommon.jwt

import com.valsaro.pr.androidcommon.jwt.model.Jwt
import java.util.Date
import kotlin.math.floor

internal val offsetInSeconds: Long get() = 0L
fun isExpired(jwt: Jwt): Boolean
{
    // current time truncated to whole seconds
    val expDateTime = (floor(System.currentTimeMillis() / 1e3) * 1e3).toLong()
    val now = Date(expDateTime - offsetInSeconds)
    // exp holds seconds, so 1700000000 becomes 1700000000000 milliseconds.
    val then = Date(jwt.payload.exp * 1000)
    return now.after(then)
}
