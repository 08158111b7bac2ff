/*
 * Holds a required type string and optional properties that default to null.
 */
package com.valsaro.commerce.domain.model.cart.profile

data class Crs(
    val properties: Properties?=null,
    val type: String
)
