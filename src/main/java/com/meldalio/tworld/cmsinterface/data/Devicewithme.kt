/*
 * Pairs an optional deeplink with an optional enabled flag, and both may be null.
 */
package com.meldalio.tworld.cmsinterface.data

data class Devicewithme(
    val deeplink: String?,
    val isenabled: Boolean?,
)
