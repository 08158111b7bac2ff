/*
 * Reports the outcome of a network authentication run as NetworkAuthResponse events on the channel
 * given to the base Operation. Success sends the token with no error. A failure sends no token and
 * an ASDKException. Every response carries the session actions gathered under operationData.
 */
package app.callbacks

import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.Operation
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthResponse
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthToken
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.remreporting.CrashSessionAction
import com.valsaro.remreporting.RemTask
import kotlinx.coroutines.channels.SendChannel

class NetworkAuthOperation(private val channel: SendChannel<Event>) :
    Operation("NetworkAuth Operation", channel) {

    override suspend fun sendResult(result: Any?) {
        // The result must be a non-null NetworkAuthToken; anything else makes the cast throw.
        val response =
            NetworkAuthResponse(result as NetworkAuthToken, null, RemTask.getSessionActions(operationData))
        channel.send(response)
    }

    override suspend fun sendResultOnCrash(throwable: Exception) {
        // A missing network is not recorded as a crash session action. Every other throwable is
        // added first, so it travels in the response sent next.
        if (throwable is CustomException.NoNetworkException) {
            sendResultOnException(throwable)
        } else {
            RemTask.getSessionActions(operationData).add(CrashSessionAction(throwable))
            sendResultOnException(throwable)
        }
    }

    override suspend fun sendResultOnException(throwable: Exception) {
        val response = NetworkAuthResponse(
            null,
            if (throwable is ASDKException) {
                throwable as ASDKException
            } else {
                ASDKException(throwable.message, throwable)
            },
            RemTask.getSessionActions(operationData)
        )
        channel.send(response)
    }

}
