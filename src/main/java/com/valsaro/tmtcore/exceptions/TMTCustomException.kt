/*
 * Mutable pair of error code and message, both null unless given.
 */
package com.valsaro.tmtcore.exceptions

data class TMTCustomException(
    var errorCode: String? =null,
    var errorMsg: String? =null
)
