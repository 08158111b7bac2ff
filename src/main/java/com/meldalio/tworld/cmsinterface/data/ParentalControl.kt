/*
 * Wraps one non-null Roaming value, so equality and copy follow that nested object.
 */
package com.meldalio.tworld.cmsinterface.data

data class ParentalControl(
    val roaming: Roaming
)
