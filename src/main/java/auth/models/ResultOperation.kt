/*
 * Delivers results over a channel and attaches the session actions recorded for this operation's
 * data before each send. Crashes and ordinary exceptions take the same path: a crash action is
 * recorded, and the exception is wrapped in a RasExceptionResult that is sent with those actions.
 */
package auth.models

import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.Operation
import com.valsaro.ras.sdk.RasExceptionResult
import com.valsaro.ras.sdk.RasResult
import com.valsaro.remreporting.CrashSessionAction
import com.valsaro.remreporting.RemTask

import kotlinx.coroutines.channels.SendChannel

/**
 * Falls back to the name "Operation" when none is given.
 */
class ResultOperation(operationName: String?, private val channel: SendChannel<Event>) :
    Operation(operationName ?: "Operation", channel) {

    override suspend fun sendResult(value: Any?) {
        // Any value that is not a RasResult throws ClassCastException here.
        val result = value as RasResult
        result.addSessionActions(RemTask.getSessionActions(operationData))
        channel.send(result)
    }

    override suspend fun sendResultOnCrash(e: Exception) {
        sendResultOnException(e)
    }

    override suspend fun sendResultOnException(e: Exception) {
        // The crash action is recorded before the actions are attached, so the sent result carries
        // it.
        RemTask.getSessionActions(operationData).add(CrashSessionAction(e))

        val result = RasExceptionResult(e)
        result.addSessionActions(RemTask.getSessionActions(operationData))

        channel.send(result)
    }
}
