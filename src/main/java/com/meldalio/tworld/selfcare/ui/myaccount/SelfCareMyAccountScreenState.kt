/*
 * Screen state: selectedTabRoute chooses the highlighted tab and the shown content, and tabsList
 * fills the tab bar.
 */
package com.meldalio.tworld.selfcare.ui.myaccount

import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination

data class SelfCareMyAccountScreenState(
    val isLoading: Boolean,
    val selectedTabRoute: String,
    val tabsList: List<TWAppBarTabDestination>
)
