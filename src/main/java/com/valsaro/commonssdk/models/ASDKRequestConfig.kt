package com.valsaro.commonssdk.models

import androidx.annotation.Keep

/**
 * channelFlow names the calling app's flow in the auth code request; oauthParams are sent with
 * it.
 */
@Keep
data class ASDKRequestConfig(
    val channelFlow: String,
    val oauthParams: Map<String, String>
)
