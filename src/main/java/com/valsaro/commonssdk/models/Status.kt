package com.valsaro.commonssdk.models

import androidx.annotation.Keep

/**
 * The HTTP status of an API answer.
 */
@Keep
data class Status(
    val code: Int,
    val message: String? = null,
    val error: List<Error>? = null
)
