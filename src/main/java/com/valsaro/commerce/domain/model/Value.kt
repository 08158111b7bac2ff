/*
 * Groups a description, label and value, any of which may be null.
 */
package com.valsaro.commerce.domain.model

data class Value(
    val description: String?,
    val label: String?,
    val value: String?
)
