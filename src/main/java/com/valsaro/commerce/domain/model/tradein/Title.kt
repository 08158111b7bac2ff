/*
 * Wraps a single title string in an immutable data class.
 */
package com.valsaro.commerce.domain.model.tradein

data class Title(
    val title: String
)
