/*
 * Top-level composable lambda that draws a back-title app bar with an empty title.
 */
package com.meldalio.tworld.connect.pairing.commonForManualAndBT

import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar

val readyToPairScreenLambda: @Composable () -> Unit = {
    TWBackTitleAppBar(title = "")
}
