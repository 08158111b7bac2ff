/*
 * Read-only state of the activity screen; being a data class, it is updated through copy.
 */
package com.meldalio.tworld.connect.kids_watch.activity

import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination

data class ActivityUIState(
    val userName: String,
    val tabList: List<TWAppBarTabDestination>,
    val selectedTab: String,
    val updateLabels: Boolean,
    val showEditIcons: Boolean,
)
