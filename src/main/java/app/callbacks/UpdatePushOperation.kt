/*
 * Reports an operation's outcome on a channel. Success sends the session actions for operationData
 * wrapped in ListEvent with 1, and any failure sends ErrorResponse2. Crashes other than
 * NoNetworkException also add a CrashSessionAction to that session's action list before the error
 * is sent.
 */
package app.callbacks

import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.Operation
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.remreporting.CrashSessionAction
import com.valsaro.remreporting.RemTask

import kotlinx.coroutines.channels.SendChannel

class UpdatePushOperation(val channel: SendChannel<Event>) : Operation("UpdatePushOperation", channel) {

    override suspend fun sendResult(result: Any?) {
        // result is not read, so the sent value depends only on operationData.
        channel.send(
            ListEvent(
                RemTask.getSessionActions(
                    operationData
                ),
                1
            )
        )
    }

    override suspend fun sendResultOnCrash(e: Exception) {
        when(e) {
            is CustomException.NoNetworkException -> {
                sendResultOnException(e)
                return
            }
        }
        RemTask.getSessionActions(
            operationData
        ).add(CrashSessionAction(e))
        sendResultOnException(e)
    }

    override suspend fun sendResultOnException(e: Exception) {
        channel.send(
            ErrorResponse2(e)
        )
    }
}
