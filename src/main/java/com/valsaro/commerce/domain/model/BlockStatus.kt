/*
 * Wraps one non-null status string; data class equality compares that string's value.
 */
package com.valsaro.commerce.domain.model

data class BlockStatus(
    val blockStatus: String
)
