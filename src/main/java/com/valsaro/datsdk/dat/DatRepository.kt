/*
 * Runs token-fetch operations and reports on them. Each public getter builds a task chain inside a
 * channelFlow, using one of the flow extension functions, and pairs it with a fresh report.
 * collectResponse returns the first event that chain emits. Reporting then runs in a detached
 * coroutine, so a getter returns before any report is sent. Construction may also start a
 * background time check.
 */
package com.valsaro.datsdk.dat

import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.Operation
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.remreporting.FlowTypes
import com.valsaro.remreporting.RemReport
import com.valsaro.remreporting.RemService
import app.callbacks.RunTimeData
import app.callbacks.DefaultProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DatRepository(val runTimeData: RunTimeData) {

    /**
     * Creates a token-flow report keyed by the caller's client id, then appends a fixed suffix to
     * its newRemReport label; a label "abc" becomes "abc_DatRepo1.1".
     */
    fun buildRemReport(): RemReport {
        val remReport = RemReport(
            FlowTypes.DAT_TOKEN_FLOW.flowType, "dat", authParams = mutableMapOf("client_id" to runTimeData.clientId)
        )
        return remReport.apply {
            newRemReport = "${newRemReport}_DatRepo1.1"
        }

    }

    /**
     * Suspends until the flow emits once; first() then cancels the channelFlow producer, which
     * ends its awaitClose. The first event must be a DatResponse or the cast throws.
     */
    suspend fun collectResponse(dataActionsFlow: Flow<Event>, remReport: RemReport): DatResponse {
        val result = dataActionsFlow.first() as DatResponse
        // This scope is not tied to the caller, so the result returns at once and the report is
        // sent later, even if the caller has been cancelled.
        CoroutineScope(Dispatchers.Default).launch {
            val dataActions = result.sessionActions
            // With no session actions there is nothing to report, so no token is fetched and
            // nothing is sent.
            if (dataActions.isNullOrEmpty()) return@launch
            // Without a token in the response, a fresh one is fetched for the report
            val datToken =
                result.datToken ?: DatAgentInternal(
                    RunTimeVariables.getInstance().clientId,
                    Environment.valueOf(RunTimeVariables.getInstance().environment)
                ).getDat()?.datToken
            // datToken can still be null here if the fallback getDat() returned null; it is passed
            // on as is.
            remReport.prepareRemReport(dataActions)
            RemService.sendRemReports(remReport, datToken)
        }
        return result
    }

    suspend fun getDat(): DatResponse =
        collectResponse(channelFlow { getDatFlow(this@DatRepository) }, buildRemReport())

    suspend fun getLDat(): DatResponse =
        collectResponse(channelFlow { getLDatFlow(this@DatRepository) }, buildRemReport())

    suspend fun getAKADat(isForceFetchRequired: Boolean): DatResponse =
        collectResponse(channelFlow { getAKADatFlow(this@DatRepository, isForceFetchRequired) }, buildRemReport())

    suspend fun getDatWithAKAPreference(): DatResponse =
        collectResponse(channelFlow { getDatWithAkaPreferenceFlow(this@DatRepository) }, buildRemReport())

    suspend fun getNetworkIPDAT(): DatResponse =
        collectResponse(channelFlow { getNetworkIPDATFlow(this@DatRepository) }, buildRemReport())

    /**
     * Queues the operation with the shared DefaultProcessor. If that throws, the error goes out as
     * a DatResponse on the same channel, so the collector's first() gets a value instead of
     * waiting forever on awaitClose.
     */
    suspend fun submitOperation(operation: Operation, dispatcher: SendChannel<Event>) {
        try {
            DefaultProcessor.instance.addOperation(operation)
        } catch (exception: Exception) {
            dispatcher.send(
                DatResponse(
                    asdkException = ASDKException(
                        "Too many Request, can accept only ${DefaultProcessor.instance.defaultQueueSize} requests at a time",
                        throwable = exception
                    )
                ))
        }

    }

    /**
     * Unlisted names fall back to "DAT Operation", the same text that "DAT" yields.
     */
    fun operationLabel(type: String): String {
        return when (type) {
            "DAT" -> "DAT Operation"
            "EDat" -> "EDAT Operation"
            "LDat" -> "LDAT Operation"
            "AKADat" -> "AKADAT Operation"
            else -> "DAT Operation"
        }
    }

    /**
     * When automatic date and time is disabled, construction launches a detached check-time
     * operation, which is cancelled once it emits its first event.
     */
    init {
        if (NetworkTime.getInstance().isAutoDateTimeSettingsDisabled()) {
            CoroutineScope(Dispatchers.Default).launch {
                channelFlow<Event> { checkTimeOperationFlow(this@DatRepository) }.first()
            }
        }
    }
}
