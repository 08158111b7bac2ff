/*
 * Composable that draws the shared app top bar, passing the given configuration unchanged to
 * TWTopAppBar.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar

@Composable
private fun ScamShieldTopBarContent(topBarConfig: TWAppBarConfiguration) {
    TWTopAppBar(topBarConfig)
}
