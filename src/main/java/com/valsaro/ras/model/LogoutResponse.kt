package com.valsaro.ras.model

import androidx.annotation.Keep

/**
 * isSignedOut is the server's answer; sessionActions are the REM actions recorded by the call.
 */
@Keep
data class LogoutResponse(
    val isSignedOut: Boolean?,
    val sessionActions: List<Any>
)
