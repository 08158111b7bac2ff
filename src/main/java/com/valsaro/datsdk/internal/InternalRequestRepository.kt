/*
 * Runs the push-database update flow. It fetches a token through DatAgent, queues a network check
 * followed by the push update on DefaultProcessor, and reports the resulting event to RemService.
 * Events come from the queued operation or from the failure paths and travel through a channelFlow
 * channel to collectFlow, which takes only the first one.
 */
package com.valsaro.datsdk.internal

import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.tasks.CheckNetworkTask
import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.datsdk.internal.tasks.UpdatePushDBTask
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.remreporting.FlowTypes
import com.valsaro.remreporting.RemReport
import com.valsaro.remreporting.RemService
import com.valsaro.remreporting.SessionActionData

import app.callbacks.DefaultPolicy
import app.callbacks.DefaultProcessor
import app.callbacks.ListEvent
import app.callbacks.RunTimeData
import app.callbacks.UpdatePushOperation

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first

internal class InternalRequestRepository(private val runTimeData: RunTimeData) {

    /**
     * Builds the REM report tagged with the push-DB flow type, with the client id as its only auth
     * parameter.
     */
    private fun buildPushDbReport(): RemReport {
        val query = mapOf<String, String>("client_id" to runTimeData.clientId)
        return RemReport(
            FlowTypes.UPDATE_PUSH_DB_FLOW.flowType, "PUSH_DB_FLOW", null, null,
            authParams = query.toMutableMap()
        ).also {
            it.newRemReport += "_UpdatePushDBRepo1.1"
        }
    }

    /**
     * Any exception from queueing, such as a full queue, becomes a DatResponse error sent on the
     * same channel, so the collector still receives an event.
     */
    private suspend fun addOperation(
        o: UpdatePushOperation, responseChannel: SendChannel<Event>
    ) {
        try {
            DefaultProcessor.instance.addOperation(o)
        } catch (nsee: Exception) {
            responseChannel.send(
                DatResponse(
                    null, ASDKException(
                        "Too many Request, can accept only " + DefaultProcessor.instance
                            .defaultQueueSize + " requests at a time", nsee
                    ), null
                )
            )
        }
    }

    /**
     * Suspends until the flow emits its first event, reports it, then returns it.
     */
    suspend fun updatePushDB(authorization: String, flow: String): ListEvent {
        val pushDbReport = buildPushDbReport()
        val response =
            DatAgent(runTimeData.clientId, Environment.valueOf(runTimeData.environment)).getAKADat()
        val eventFlow = channelFlow<Event> {
            // A null or failed token response skips the tasks and emits a DefaultPolicy instead.
            if (response?.isSuccess == true) {
                val op = UpdatePushOperation(channel)
                val checkNetworkTask: Task = CheckNetworkTask()
                val updatePushDbTask = UpdatePushDBTask(runTimeData, response.datToken!!, authorization, flow)
                // The operation begins at the network check, and the push update runs only as that
                // task's success follow-up.
                op.currentTask = checkNetworkTask
                checkNetworkTask.successTask = updatePushDbTask
                addOperation(op, channel)
            } else {
                send(DefaultPolicy())
            }
            // Suspends until the channel is closed
            awaitClose()
        }
        return collectFlow(eventFlow, pushDbReport , response?.datToken)
    }

    private suspend fun collectFlow(
        it: Flow<Event>, sdkRemReport: RemReport, access_token:String?
    ): ListEvent {
        // first() stops collecting after one event, which cancels the producer, so awaitClose does
        // not block once an event arrives.
        val part = it.first() as ListEvent
        // Reports are sent only when the event carries items; with a null or empty list the event
        // is returned unreported.
        if (!part.items.isNullOrEmpty()) {
            @Suppress("UNCHECKED_CAST")
            sdkRemReport.prepareRemReport(part.items as List<SessionActionData>)
            RemService.sendRemReports(sdkRemReport,access_token)
        }
        return part
    }

}
