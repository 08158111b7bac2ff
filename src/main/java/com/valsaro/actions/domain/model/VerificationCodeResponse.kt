package com.valsaro.actions.domain.model

import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.exception.ASDKException

/**
 * @property isSuccess Boolean flag to hold if the request was success / failed.
 * @property errorObject Error object holding the error data. Might be null.
 */
@Keep
data class VerificationCodeResponse(
    val isSuccess: Boolean = false,
    val errorObject: ASDKException? = null)
