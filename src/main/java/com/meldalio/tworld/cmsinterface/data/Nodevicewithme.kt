/*
 * Carries a nullable deeplink and enabled flag, both required at construction.
 */
package com.meldalio.tworld.cmsinterface.data

data class Nodevicewithme(
    val deeplink: String?,
    val isenabled: Boolean?,
)
