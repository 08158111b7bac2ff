/*
 * Events the screen reports through onEvent; OnTabSwitched carries the tapped tab's route.
 */
package com.meldalio.tworld.selfcare.ui.myaccount

sealed class SelfCareMyAccountScreenEvents{
    data class OnTabSwitched(val selectedTab: String): SelfCareMyAccountScreenEvents()
}
