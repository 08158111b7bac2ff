/*
 * Keeps one composable lambda drawing TWBackTitleAppBar as an object property, so callers share a
 * single instance instead of creating new ones.
 */
package com.meldalio.tworld.connect.pairing.pairingSuccess

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar

/**
 * ComposableSingletons for PairingInProgressScreen AppBar
 *
 */
object ComposableSingletonsPairingInProgressScreen {
    val pairingInProgressAppBarContent: @Composable () -> Unit = {
        TWBackTitleAppBar(
            title = ""
        )
    }
}
