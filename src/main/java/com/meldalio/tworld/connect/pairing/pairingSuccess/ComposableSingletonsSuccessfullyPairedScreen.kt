/*
 * Exposes one reusable composable lambda that renders TWBackTitleAppBar; being an object property,
 * it is created once and shared by all callers.
 */
package com.meldalio.tworld.connect.pairing.pairingSuccess

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar

/**
 * ComposableSingletons for SuccessfullyPairedScreen AppBar
 *
 */
object ComposableSingletonsSuccessfullyPairedScreen {
    val successfullyPairedAppBarContent: @Composable () -> Unit = {
        TWBackTitleAppBar(
            title = ""
        )
    }
}
