package com.valsaro.actions

import com.valsaro.commonssdk.utils.Response

/**
 * Told how a server action page ended: a server error with its code, an exception, or the wrapped
 * response.
 */
interface ResponseCallbackListener {
    fun onError(errorCode: Int, message: String, requestId: String)
    fun onError(exception: Exception)
    fun onSuccess(response: Response<*>)
}
