/*
 * Holds a status code, zero by default, and a nullable Gson array of URLs.
 */
package com.valsaro.ras.sdk.models

import androidx.annotation.Keep
import com.google.gson.JsonArray

@Keep
data class SprintUserCallBackData(
    val statusCode: Int = 0,
    val sprintUrls: JsonArray?
)
