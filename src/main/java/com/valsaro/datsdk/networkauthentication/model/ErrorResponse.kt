/*
 * Error payload with three fields, each declared as a non-null String.
 */
package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep

@Keep
data class ErrorResponse(
        val error: String,
        val error_description: String,
        val errorReason: String
)
