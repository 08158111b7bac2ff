/*
 * Holds one nullable enabled flag, so null is distinct from false.
 */
package com.meldalio.tworld.cmsinterface.data

data class Deposit(
    val isenabled: Boolean?
)
