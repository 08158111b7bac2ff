package com.meldalio.tworld.connect.pairing.manualPairing

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar

/**
 * Singleton composable lambda that shows a back-title app bar with an empty title.
 */
public val backTitleAppBarLambda: @Composable () -> Unit = {
    TWBackTitleAppBar("")
}
