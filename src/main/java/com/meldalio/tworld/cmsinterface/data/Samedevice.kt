/*
 * Holds an optional deeplink string and an optional enabled flag, and both may be null.
 */
package com.meldalio.tworld.cmsinterface.data

data class Samedevice(
    val deeplink: String?,
    val isenabled: Boolean?
)
