/*
 * Wraps a single required string value in a data class.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep

@Keep
data class Key(
    val test: String
)
