package com.valsaro.ras.sdk

import auth.models.AccessTokenTask
import auth.models.AuthCodeTask
import auth.models.AuthCodeTask2
import auth.models.ConfigServiceTask
import auth.models.RasRunTimeData
import auth.models.ResultOperation
import auth.models.SaveSessionTask
import auth.models.SessionProcessor
import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.models.ASDKRequestConfig
import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.datsdk.networkauthentication.init
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.ras.sdk.tasks.GetAccessTokenTask
import com.valsaro.ras.sdk.tasks.GetAuthCodeSSONetworkTask
import com.valsaro.ras.sdk.tasks.GetCertificateRequest
import com.valsaro.ras.sdk.tasks.GetProfileTask
import com.valsaro.ras.sdk.tasks.GetSavedAccessTokenTask
import com.valsaro.ras.sdk.tasks.LogoutTask
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

/**
 * Runs each RAS call as a chain of tasks on the session processor, with the device's DAT as the
 * request's device token, and answers with the chain's last result.
 */
internal class RasRepository(private val config: RasRunTimeData) {

    private suspend fun run(name: String, chain: (datToken: String) -> Task): RasResult {
        val datToken = DatAgent(config.clientId, Environment.valueOf(config.environment), config.transId)
            .getDat()?.datToken
            ?: return RasExceptionResult(
                CustomException.TMOErrorServerError(ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode, "No DAT for $name")
            )
        val result = channelFlow<Event> {
            val operation = ResultOperation(name, channel)
            operation.currentTask = chain(datToken)
            try {
                SessionProcessor.INSTANCE.addOperation(operation)
            } catch (e: Exception) {
                send(RasExceptionResult(e))
            }
            awaitClose()
        }.first()
        return result as RasResult
    }

    suspend fun fetchConfig(): RasResult = run("ConfigOperation") { ConfigServiceTask(config, it) }

    suspend fun fetchAllConfigs(): RasResult = run("AllConfigsOperation") { datToken ->
        ConfigServiceTask(config, datToken).also { it.successTask = GetCertificateRequest(config, datToken) }
    }

    suspend fun fetchProfile(useProfileApi: Boolean): RasResult =
        run("ProfileOperation") { GetProfileTask(it, config, useProfileApi) }

    suspend fun getAuthCode(params: Map<String, String>, userId: String?, password: String?): RasResult =
        run("AuthCodeOperation") { datToken ->
            AuthCodeTask(datToken, userId, null, config, params).also { it.successTask = AuthCodeTask2(config) }
        }

    suspend fun getSsoAuthCode(aSDKRequestConfig: ASDKRequestConfig): RasResult = run("SsoAuthCodeOperation") {
        val saved = GetSavedAccessTokenTask(config)
        val sso = GetAuthCodeSSONetworkTask(config, aSDKRequestConfig, Json.init())
        saved.successTask = sso
        sso.successTask = SaveSessionTask(config)
        saved
    }

    suspend fun getAccessToken(
        params: Map<String, String>,
        userId: String?,
        password: String?,
        forceRefresh: Boolean
    ): RasResult = run("AccessTokenOperation") { datToken ->
        val request = GetAccessTokenTask(datToken, userId, password, null, config, params)
        request.successTask = AccessTokenTask(config)
        if (forceRefresh) request else GetSavedAccessTokenTask(config).also { it.failedTask = request }
    }

    suspend fun logout(params: Map<String, String>): RasResult =
        run("LogoutOperation") { LogoutTask(it, config, params) }
}
