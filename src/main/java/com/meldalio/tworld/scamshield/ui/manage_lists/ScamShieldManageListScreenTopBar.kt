/*
 * Renders the manage-list top app bar by handing the given configuration straight to TWTopAppBar.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar

@Composable
internal fun ScamShieldManageListScreenTopBar(
    topBarConfig: TWAppBarConfiguration
) {
    TWTopAppBar(topBarConfig)
}
