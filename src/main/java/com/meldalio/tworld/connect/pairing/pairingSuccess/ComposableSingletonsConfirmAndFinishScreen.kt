/*
 * Holds a single composable lambda that renders TWBackTitleAppBar, kept in an object so the same
 * instance is reused on every access.
 */
package com.meldalio.tworld.connect.pairing.pairingSuccess

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar

/**
 * ComposableSingletons for ConfirmAndFinishScreen AppBar
 *
 */
object ComposableSingletonsConfirmAndFinishScreen {
    val confirmAndFinishAppBarContent: @Composable () -> Unit = {
        TWBackTitleAppBar(
            title = ""
        )
    }
}
