/*
 * Result type that wraps an AuthCodeSSOMFAResponse as a RasResult.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep
import auth.models.AuthCodeSSOMFAResponse

@Keep
class ActionCodeSSOResult(val authCodeSSOMFAResponse: AuthCodeSSOMFAResponse) : RasResult()
