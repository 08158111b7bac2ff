package com.valsaro.debug.presentation.screens.networkpass.bypass

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar

/**
 * Held as a composable lambda value so callers can pass it as content.
 */
internal val bypassScreenTitleBar: @Composable () -> Unit = {
    TWBackTitleAppBar("Bypass NP Screen")
}
