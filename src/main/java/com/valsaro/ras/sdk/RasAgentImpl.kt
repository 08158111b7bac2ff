/*
 * Implements the agent by forwarding each call to a RasRepository built over one RasRunTimeData.
 * Most calls run the repository request first, then reset UserInfo and re-apply the run-time data,
 * and return the repository's result unchanged. Calls taking OAuth parameters copy them and let
 * the run-time data add its defaults before the request.
 */
package com.valsaro.ras.sdk

import auth.models.RasRunTimeData
import com.valsaro.commonssdk.models.ASDKRequestConfig
import com.valsaro.ras.model.UserInfo
import com.valsaro.remreporting.FlowTypes

class RasAgentImpl(
    clientId: String,
    environment: String,
    transId: String,
    isDebug: Boolean
) : RasAgent {

    /**
     * Shared by all instances; the RasAgent factory reads and writes sessionCache while holding
     * lock.
     */
    companion object {
        @JvmField
        val sessionCache = LinkedHashMap<String, Any>()
        @JvmField
        val lock = Any()
    }

    /**
     * Run-time data for this agent; the repository below is constructed from it, so this
     * declaration must stay above it for config to be initialised first.
     */
    private val config = RasRunTimeData(clientId, environment, transId, isDebug)

    private val repository = RasRepository(config)

    suspend fun configCall(): RasResult {
        val mappedResult = repository.fetchConfig()
        UserInfo.resetUserInfo()
        config.applyToRunTimeVariables()
        return mappedResult
    }


    private suspend fun configAllConfigCall(): RasResult {
        val mappedResult = repository.fetchAllConfigs()
        UserInfo.resetUserInfo()
        config.applyToRunTimeVariables()
        return mappedResult

    }


    /**
     * true selects the V1 profile fetch; profileV3Call passes false.
     */
    override suspend fun profileV1Call(): RasResult {
        val mappedResult = repository.fetchProfile(true)
        UserInfo.resetUserInfo()
        config.applyToRunTimeVariables()
        return mappedResult
    }

    override suspend fun profileV3Call(): RasResult {
        val mappedResult = repository.fetchProfile(false)
        UserInfo.resetUserInfo()
        config.applyToRunTimeVariables()
        return mappedResult
    }

    override suspend fun getAuthCode(
        oauthParams: Map<String, String>,
        userId: String?,
        password: String?
    ): RasResult {
        // The caller's map is copied first, so applyDefaults works on the copy rather than on the
        // map passed in.
        val params = LinkedHashMap<String, String>().apply {
            putAll(oauthParams)
            config.applyDefaults(this)
        }

        val mappedResult = repository.getAuthCode(params, userId, password)
        UserInfo.resetUserInfo()
        config.applyToRunTimeVariables()
        return mappedResult
    }

    override suspend fun getAuthCode(
        aSDKRequestConfig: ASDKRequestConfig
    ): RasResult {
        // Unlike the other calls, this one skips the UserInfo reset and the run-time re-apply.
        return repository.getSsoAuthCode(aSDKRequestConfig)
    }


    override suspend fun getAccessToken(
        oauthParams: Map<String, String>,
        userId: String?,
        password: String?,
        flowTypes: FlowTypes,
        forceRefresh: Boolean
    ): RasResult {
        // toMutableMap also returns a new map, so the caller's map is left as passed.
        val params = oauthParams.toMutableMap().apply {
            config.applyDefaults(this)
        }

        val mappedResult = repository.getAccessToken(params, userId, password, forceRefresh)
        UserInfo.resetUserInfo()
        config.applyToRunTimeVariables()
        return mappedResult
    }

    override suspend fun logout(oauthParams: Map<String, String>): RasResult {

        val params = LinkedHashMap<String, String>().apply {
            putAll(oauthParams)
            config.applyDefaults(this)
        }

        val mappedResult = repository.logout(params)
        UserInfo.resetUserInfo()
        config.applyToRunTimeVariables()

        return mappedResult
    }




}
