/*
 * Sealed set of two singleton events, so a when over them can be exhaustive.
 */
package com.meldalio.tworld.connect.onboarding

sealed class PrimaryDeviceCheckEvents {
    object OnUseThisDeviceClick : PrimaryDeviceCheckEvents()
    object OnLogoutClick : PrimaryDeviceCheckEvents()
}
