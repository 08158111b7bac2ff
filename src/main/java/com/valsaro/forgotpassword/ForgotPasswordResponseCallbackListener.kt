package com.valsaro.forgotpassword

import com.valsaro.commonssdk.utils.Response

/**
 * Told how a forgotten password flow ended: a server error with its code, an exception, or the
 * wrapped token response.
 */
interface ForgotPasswordResponseCallbackListener {
    fun onError(errorCode: Int, message: String, requestCode: String)
    fun onError(exception: Exception)
    fun onSuccess(response: Response<*>)
}
