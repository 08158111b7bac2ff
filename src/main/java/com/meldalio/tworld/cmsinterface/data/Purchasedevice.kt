/*
 * Pairs an optional deeplink string with an optional enabled flag, and either may be null.
 */
package com.meldalio.tworld.cmsinterface.data

data class Purchasedevice(
    val deeplink: String?,
    val isenabled: Boolean?
)
