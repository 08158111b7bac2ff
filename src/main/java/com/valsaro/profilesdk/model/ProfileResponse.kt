/*
 * Outcome of a profile call: a success flag, plus an error message and exception on failure.
 */
package com.valsaro.profilesdk.model

import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.exception.ASDKException

@Keep
data class ProfileResponse(
    val isSuccess: Boolean = false,
    val errorMessage: String? = null,
    val errorObject: ASDKException? = null
)
