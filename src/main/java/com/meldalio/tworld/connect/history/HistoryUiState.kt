/*
 * Holds the selected tab index and the tabs the bar displays.
 */
package com.meldalio.tworld.connect.history

import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination

data class HistoryUiState(
    val selectedTab: Int,
    val tabList: List<TWAppBarTabDestination>,
)
