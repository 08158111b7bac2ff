/*
 * Bundles device and app details with a map of OAuth parameters into one request.
 */
package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep

@Keep
data class NDASAuthenticateRequestV1(
    val device: Device,
    val app: App,
    val oauth_params: Map<String, String>
)
