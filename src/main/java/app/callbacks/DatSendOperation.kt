/*
 * Operation that reports either a token or a failure as a DatResponse on its channel. Each
 * response carries the session actions recorded for this operation. Crash errors other than a
 * missing network also add a CrashSessionAction before the failure is sent.
 */
package app.callbacks

import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.Operation
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.remreporting.CrashSessionAction
import com.valsaro.remreporting.RemTask
import kotlinx.coroutines.channels.SendChannel

class DatSendOperation(name: String, val channel: SendChannel<Event>) : Operation(name, channel) {
    override suspend fun sendResult(data: Any?) {
        // A non-String result throws ClassCastException here.
        data as String
        val result = DatResponse(
            datToken = data,
            sessionActions = RemTask.getSessionActions(operationData)
        )

        // The channel is typed for Event, so the unchecked cast lets a DatResponse be sent with no
        // runtime type check.
        @Suppress("UNCHECKED_CAST")
        (channel as SendChannel<DatResponse>).send(result)
    }

    override suspend fun sendResultOnCrash(error: Exception) {
        val isNoNetwork = error is CustomException.NoNetworkException
        if (isNoNetwork) {
            sendResultOnException(error)
        } else {
            RemTask.getSessionActions(operationData).add(CrashSessionAction(error))
            sendResultOnException(error)
        }
    }

    override suspend fun sendResultOnException(error: Exception) {
        // ASDKException errors pass through as they are; others are wrapped, keeping their message
        // and cause.
        val result = DatResponse(
            asdkException = if (error is ASDKException) error else ASDKException(error.message, error),
            sessionActions = RemTask.getSessionActions(operationData)
        )

        @Suppress("UNCHECKED_CAST")
        (channel as SendChannel<DatResponse>).send(result)
    }
}
