/*
 * Implements InternalRequestAgent around a single InternalRequestRepository, built from the client
 * id, the environment name and a fresh UUID. When configuration allows it, the agent forwards
 * push-update requests to that repository in the background.
 */
package com.valsaro.datsdk.internal

import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.environmentsdk.Environment

import app.callbacks.RunTimeData

import java.util.UUID.randomUUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InternalRequestAgentImpl(
    clientId: String,
    environment: Environment
) : InternalRequestAgent {
    /**
     * Each agent instance gets its own random UUID in RunTimeData, so separate agents never share
     * it.
     */
    private val repository = InternalRequestRepository(
       RunTimeData(clientId, environment.name, randomUUID().toString()))

    override fun checkPushValues(authorization: String, flow: String) {
        // Does nothing unless the push-update service is enabled in the shared RunTimeVariables
        // singleton.
        if (RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_PUSH_UPDATE)) {
            // A new scope on the IO dispatcher lets the call return at once, and the repository's
            // ListEvent result is dropped.
            CoroutineScope(Dispatchers.IO).launch {
                repository.updatePushDB(authorization, flow)
            }
        }
    }
}
