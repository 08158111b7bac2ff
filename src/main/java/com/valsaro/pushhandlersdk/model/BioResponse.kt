package com.valsaro.pushhandlersdk.model

import androidx.annotation.Keep

/**
 * status is "default" before the biometric prompt, then "success", "failure" or an error message.
 */
@Keep
data class BioResponse(val status: String?)
