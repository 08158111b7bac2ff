/*
 * Event wrapping an authentication outcome: token, exception or session actions, all nullable.
 */
package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep
import com.valsaro.commonssdk.Event
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.remreporting.SessionActionData

@Keep
data class NetworkAuthResponse(val networkAuthToken: NetworkAuthToken? = null,
                               val asdkException: ASDKException? = null,
                               val sessionActions: List<SessionActionData>? = null) : Event() {
    /**
     * Judged only by the token: a response holding both a token and an exception still counts as
     * success.
     */
    val isSuccess : Boolean get() = (networkAuthToken != null)
}
