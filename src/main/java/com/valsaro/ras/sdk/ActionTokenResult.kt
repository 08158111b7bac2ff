/*
 * Result type that wraps an ActionTokenResponse as a RasResult.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep
import com.valsaro.ras.sdk.models.accesstoken.ActionTokenResponse

@Keep
class ActionTokenResult(val actionTokenResponse: ActionTokenResponse) : RasResult()
