/*
 * Pairs optional response data with a required status value.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep

@Keep
data class ApiResponse(val data: ResponseData?, val status: Status)
