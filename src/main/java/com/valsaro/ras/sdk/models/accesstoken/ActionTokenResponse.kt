/*
 * RasResponse subclass that groups Action entries with a session number and a web view URL, both
 * kept as strings.
 */
package com.valsaro.ras.sdk.models.accesstoken

import androidx.annotation.Keep
import com.valsaro.ras.sdk.models.RasResponse

@Keep
class ActionTokenResponse(
    val actions: List<Action>,
    val session_number: String,
    val web_view_url: String
) : RasResponse()
