/*
 * Declares the suspend calls an agent offers, each returning a RasResult, and a factory that hands
 * out agents. The factory rejects a blank clientId, including a whitespace-only one, then reuses
 * or builds an agent under the shared lock.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep
import com.valsaro.commonssdk.models.ASDKRequestConfig
import com.valsaro.remreporting.FlowTypes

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

    suspend fun getAccessToken(
        oauthParams: Map<String, String>,
        userId: String?,
        password: String?,
        flowTypes: FlowTypes,
        forceRefresh: Boolean = false
    ): RasResult

    suspend fun logout(oauthParams: Map<String, String>): RasResult

}

@Suppress("FunctionName")
@JvmOverloads
@Keep
fun RasAgent(clientId: String, environment: String, transId: String, isWebSession: Boolean = false): RasAgent {
    if(clientId.isBlank()){
        throw Exception("clientId should never be empty!!!")
    }

    // One shared agent per client id and environment
    return synchronized(RasAgentImpl.lock) {
        // For clientId "abc" and environment "qa" the key is "abc-qa"; a later call with another
        // transId or isWebSession still gets the first agent built for that key.
        val key = "${clientId}-${environment}"
        RasAgentImpl.sessionCache[key] as RasAgent?
            ?: RasAgentImpl(clientId, environment, transId, isWebSession).also { RasAgentImpl.sessionCache[key] = it }
    }
}
