/*
 * Wraps one nullable boolean, so a missing value stays null rather than false.
 */
package com.meldalio.tworld.cmsinterface.data

data class OrderConfirmationConfig(
    val showpromotioncard: Boolean?
)
