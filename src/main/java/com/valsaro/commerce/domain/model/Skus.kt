/*
 * Wraps one nullable sku in a private property that outside code cannot read directly.
 */
package com.valsaro.commerce.domain.model

data class Skus(
    private val sku: String?
)
