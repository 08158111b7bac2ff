/*
 * Records one API call: its request, response, provider, start and end times, and the flow it
 * belongs to.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep

@Keep
data class RemApiDetails(
    val generalRequest: GeneralRequest,
    val apiResponse: ApiResponse,
    val apiProvider: String,
    val apiStartTime: Long,
    val apiEndTime: Long,
    val flowName: String,
    val flowComponent: String? = null
)
