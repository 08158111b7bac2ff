/*
 * Obtains a network authentication token by running a chain of tasks, then does follow-up work in
 * the background. getNetworkAuthenticationToken links the tasks through their successTask fields,
 * queues the operation on DefaultProcessor, and waits for the first event the operation sends on
 * its channel. A config flag selects one of two chains: the DAS chain or the AKA DAT, auth code
 * and token chain. Once that first event is returned, a detached IO coroutine refreshes the cached
 * configuration with the DAT held in the operation data. The same coroutine also sends REM reports
 * for any session actions and checks the id token's push values.
 */
package com.valsaro.datsdk.networkauthentication

import com.valsaro.commonssdk.ASDKConfiguration
import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.prefs.ConfigurationPref
import com.valsaro.datsdk.config.ConfigAgent
import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.datsdk.internal.InternalRequestAgent
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthResponse
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthToken
import com.valsaro.datsdk.networkauthentication.tasks.GetAKADatTask
import com.valsaro.datsdk.networkauthentication.tasks.GetDasNetworkAuth
import com.valsaro.datsdk.networkauthentication.tasks.GetDatTask
import com.valsaro.datsdk.networkauthentication.tasks.GetNetworkAuthCodeTask
import com.valsaro.datsdk.networkauthentication.tasks.GetNetworkTokenTask
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.remreporting.FlowTypes
import com.valsaro.remreporting.RemReport
import com.valsaro.remreporting.RemService
import app.callbacks.CarrierPrivilegeChecker
import app.callbacks.CarrierSupportTask
import app.callbacks.NetworkAuthOperation
import app.callbacks.NetworkAuthRunTimeData
import app.callbacks.NoCarrierPrivilegeTask
import app.callbacks.DefaultProcessor
import app.callbacks.SitCarrierRemTask
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class NetworkAuthRepository(
    private val runTimeData: NetworkAuthRunTimeData,
    private val defaultClientID: String
) {

    /**
     * Function to accept operation and process it
     */
    private suspend fun addOperation(
        networkAuthOperation: NetworkAuthOperation,
        channel: SendChannel<Event>
    ) {
        // If DefaultProcessor throws, for example because its queue is full, the error is sent as
        // a response on the same channel. The caller's first() then still completes instead of
        // waiting forever.
        try {
            DefaultProcessor.instance.addOperation(networkAuthOperation)
        } catch (e: Exception) {
            channel.send(
                NetworkAuthResponse(
                    asdkException = ASDKException(
                        message = "Too many Request, can accept only ${DefaultProcessor.instance.defaultQueueSize} requests at a time",
                        cause = e
                    )
                )
            )
        }
    }

    /**
     * Returns the first event the operation emits, cast to NetworkAuthResponse; any other Event
     * type would throw a ClassCastException. The background follow-up is not awaited.
     */
    suspend fun getNetworkAuthenticationToken(): NetworkAuthResponse {
        val report = RemReport(
            flow = FlowTypes.NETWORK_AUTH_FLOW.flowType,
            flowComponent = "network_auth",
            authParams = runTimeData.config.oauthParams
        )

        // lateinit because it is assigned inside the channelFlow block. That block runs while
        // first() collects, so the variable is set before the coroutine below reads it.
        lateinit var networkAuthOperation: NetworkAuthOperation
        val networkAuthResponse = channelFlow<Event> {
            /*Network auth operation to process the request*/
            networkAuthOperation = NetworkAuthOperation(channel)

            val runTimeVariables = RunTimeVariables.getInstance()
            val carrierPrivilegeChecker = CarrierPrivilegeChecker(runTimeVariables.allowedCarriers)
            val carrierSupportTask: Task = CarrierSupportTask(carrierPrivilegeChecker)
            val noCarrierPrivilegeTask: Task = NoCarrierPrivilegeTask(carrierPrivilegeChecker)

            // Run order is carrier support, then the carrier privilege check, then the branch
            // tasks. Each task's successTask names the task that runs after it succeeds.
            networkAuthOperation.currentTask = carrierSupportTask
            carrierSupportTask.successTask = noCarrierPrivilegeTask

            /**
             * Check for the feature flag ENABLE_DAS_NETAUTH
             * */
            if (runTimeVariables.configServiceEnabled(ConfigService.ENABLE_DAS_NETAUTH)) {
                // Labels the REM report with the variant taken, "nas" here and "ras" in the other
                // branch.
                report.newRemReport = "networkAuth-nas"
                val getDatTask: Task = GetDatTask(
                    runTimeData.environment,
                    runTimeData.transId,
                    defaultClientID
                )
                val sitCarrierRemTask: Task = SitCarrierRemTask(
                    runTimeData.environment,
                    runTimeVariables.allowedCarriers,
                    runTimeData.config.clientId
                )
                val dasNetworkAuth = GetDasNetworkAuth(runTimeData, Json.init())
                noCarrierPrivilegeTask.successTask = sitCarrierRemTask
                sitCarrierRemTask.successTask = getDatTask
                getDatTask.successTask = dasNetworkAuth
            } else {
                report.newRemReport = "networkAuth-ras"
                val datTask = GetAKADatTask(runTimeData = runTimeData)
                val authCodeTask = GetNetworkAuthCodeTask(runTimeData)
                val tokenTask = GetNetworkTokenTask(runTimeData)
                noCarrierPrivilegeTask.successTask = datTask
                datTask.successTask = authCodeTask
                authCodeTask.successTask = tokenTask
            }

            // awaitClose keeps the producer open so tasks can send their results later. first()
            // cancels the flow as soon as one event arrives.
            addOperation(networkAuthOperation, channel)
            awaitClose()

        }.first() as NetworkAuthResponse

        // Launched in a fresh scope not tied to the caller, so it keeps running after this method
        // returns. Its failures do not reach the caller.
        CoroutineScope(Dispatchers.IO).launch {

            // Prefers "aka_dat_string" over "dat_string" and is null if neither is set. A
            // non-String value under either key would throw on the cast.
            val datString =
                (networkAuthOperation.operationData.get("aka_dat_string") ?: networkAuthOperation.operationData.get(
                    "dat_string")) as String?
            /* Calling Config */
            updateConfigCacheFromNetwork(runTimeData, datString)
            // Reports are sent only when sessionActions is non-null and non-empty.
            networkAuthResponse.sessionActions?.let {
                if (it.isNotEmpty()) {
                    report.prepareRemReport(it)
                    RemService.sendRemReports(report, datString)
                }
            }
            networkAuthResponse.networkAuthToken?.let {
                handleActions(networkAuthOperation, it)
            }
        }
        return networkAuthResponse
    }

    private fun handleActions(
        networkAuthOperation: NetworkAuthOperation,
        networkAuthToken: NetworkAuthToken
    ) {
        AsdkLog.d("From AuthRepository")
        val runTimeVariables = RunTimeVariables.getInstance()
        // Only the first id token entry, if any, is used; only its "id_token.network" value is checked.
        networkAuthToken.idTokens.firstOrNull()?.get("id_token.network")?.let {
            // Environment.valueOf throws IllegalArgumentException if the stored environment string
            // is not an exact enum constant name.
            InternalRequestAgent(
                runTimeVariables.clientId,
                Environment.valueOf(runTimeVariables.environment)
            ).checkPushValues(it, "networkAuth")
        }
    }

    /* Calling getConfig API*/
    private fun updateConfigCacheFromNetwork(runTimeData: NetworkAuthRunTimeData, dat: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val runtimeData = RunTimeVariables.getInstance()
            // The configuration is fetched at most once per process. The flag is set only after a
            // non-empty response has been stored.
            if (runtimeData.isConfigServiceCalled) return@launch
            val mClientId = defaultClientID
            // The environment is always overwritten, while client id and trans id are filled in
            // only when they are still empty.
            runtimeData.environment = runTimeData.environment
            if (runtimeData.clientId.isEmpty()) {
                runtimeData.clientId = mClientId
            }
            if (runtimeData.transId.isEmpty()) {
                runtimeData.transId = runTimeData.transId
            }
            // When no DAT was passed in, a fresh one is requested through DatAgent with the
            // default client id. If that also yields nothing or an empty token, the refresh is
            // abandoned.
            val jToken = dat
                ?: DatAgent(
                    defaultClientID,
                    Environment.valueOf(runTimeData.environment),
                    runTimeData.transId
                ).getDat()?.datToken
            if (jToken.isNullOrEmpty()) return@launch
            ConfigAgent.getInstance().getConfiguration(AsdkContextProvider.getContext(), jToken)
                .doOnNext { responseValue ->
                    if (!responseValue.isNullOrEmpty()) {
                        // The preference key is the environment and the default client id, both
                        // lowercased and joined with an underscore. For example, "PROD" and "AbC"
                        // give "prod_abc".
                        val prefMap = "${runTimeData.environment.lowercase(Locale.getDefault())}_${defaultClientID.lowercase(
                            Locale.getDefault()
                        )}"
                        AsdkLog.d("Writing Configuration in Prefs key = $prefMap value = $responseValue")
                        // Empty or null responses leave the flag unset, so a later call can try
                        // again.
                        RunTimeVariables.getInstance().isConfigServiceCalled = true
                        val configurationPref = ConfigurationPref.getInstance()
                        configurationPref.writeString(prefMap, responseValue)
                        ASDKConfiguration.updateRunTimeVariables(responseValue)
                    }
                }.subscribe()
        }
    }
}
