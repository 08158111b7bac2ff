package com.valsaro.ras.sdk

import androidx.annotation.Keep
import com.valsaro.commonssdk.models.ASDKRequestConfig
import com.valsaro.remreporting.FlowTypes

/**
 * Success and failure both come back as RasResult subtypes, such as FailedResult, from every call
 * here.
 */
@Keep
interface RasAgent {

    suspend fun profileV1Call(): RasResult

    suspend fun profileV3Call(): RasResult

    suspend fun getAuthCode(
        oauthParams: Map<String, String>,
        userId: String?,
        password: String?
    ): RasResult

    suspend fun getAuthCode(
        aSDKRequestConfig: ASDKRequestConfig
    ): RasResult

    /**
     * forceRefresh defaults to false only here; Kotlin forbids overrides from declaring their own
     * defaults.
     */
    suspend fun getAccessToken(
        oauthParams: Map<String, String>,
        userId: String?,
        password: String?,
        flowTypes: FlowTypes,
        forceRefresh: Boolean = false
    ): RasResult

    suspend fun logout(oauthParams: Map<String, String>): RasResult

}
