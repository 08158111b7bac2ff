/*
 * Holds nullable customer and contract lists; either may be absent.
 */
package com.pelvimex.authenticator.model

data class ExtendedLine(
    val customers: List<Customer>?,
    val contracts: List<Contract>?,
)
