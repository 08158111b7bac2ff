package com.valsaro.commonssdk.models

import androidx.annotation.Keep
import org.json.JSONArray

/**
 * Sent with a 303 response: the status code and the urls the user is sent to.
 */
@Keep
data class SprintUserCallBackData(
    val statusCode: Int = 0,
    val sprintUrls: JSONArray? = null
)
