/*
 * Wraps an optional name that defaults to null when omitted.
 */
package com.valsaro.commerce.domain.model.cart.profile

data class Properties(
    val name: String? = null
)
