package com.valsaro.ras.sdk

import androidx.annotation.Keep

@Keep
class LogoutResult(val isSignedOut: Boolean) : RasResult()
