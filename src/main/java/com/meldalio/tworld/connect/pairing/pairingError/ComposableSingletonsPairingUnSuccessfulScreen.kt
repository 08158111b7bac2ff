/*
 * Stores one composable lambda that draws TWBackTitleAppBar; since it lives in an object, every
 * access returns the same lambda instance.
 */
package com.meldalio.tworld.connect.pairing.pairingError

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar

/**
 * ComposableSingletons for PairingUnSuccessfulScreen AppBar
 *
 */
object ComposableSingletonsPairingUnSuccessfulScreen {
    val pairingUnSuccessfulAppBarContent: @Composable () -> Unit = {
        TWBackTitleAppBar(
            title = ""
        )
    }
}
