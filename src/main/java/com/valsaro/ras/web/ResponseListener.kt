/*
 * Callback the web client uses to report token request outcomes.
 */
package com.valsaro.ras.web

import com.valsaro.commonssdk.utils.Response

interface ResponseListener {
    fun onSuccess(data: Response<*>)
    fun onError(error: Exception)
}
