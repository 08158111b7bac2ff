/*
 * Failure result; error_description falls back to "Unavailable" and actions to null when not
 * given.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep
import com.valsaro.ras.sdk.models.accesstoken.Action

@Keep
class FailedResult(
    val errorCode: Int,
    val error: String,
    val error_description: String = "Unavailable",
    val actions: List<Action>? = null
) : RasResult()
