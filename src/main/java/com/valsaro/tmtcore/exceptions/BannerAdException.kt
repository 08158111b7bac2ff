/*
 * Mutable holder of banner ad error details; every field defaults to null.
 */
package com.valsaro.tmtcore.exceptions

data class BannerAdException(
    var domain: String? = null,
    var errorMsg: String? = null,
    var unitId: String? = null
)
