/*
 * Wraps a single nullable customer number.
 */
package com.pelvimex.authenticator.model

data class Customer(
    val customerNumber: String?
)
