/*
 * Result wrapping an optional AuthCodeResponse; authCode stays null when omitted.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep
import auth.models.AuthCodeResponse

@Keep
class AuthCodeResult(
    val authCode: AuthCodeResponse? = null
) : RasResult()
