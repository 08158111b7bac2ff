/*
 * Mutable pair of error code and message; both fields default to null.
 */
package com.valsaro.tmtcore.exceptions

data class DoNotSellException(
    var errorCode: String? =null,
    var errorMsg: String? =null
)
