/*
 * Pairs a flow name and component with a map of string oAuthParams.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep

@Keep
data class RemPrimaryAppParamsDetails(
    val flowName: String,
    val flowComponent: String,
    val oAuthParams: Map<String,String>,
)
