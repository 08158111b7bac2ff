/*
 * Draws the screen's top bar with a visible back icon.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar

internal class TradeInUnknownDeviceDetailsScreenAppBarLambda(val uiState: TradeInDeviceUiState) {

    /**
     * The title comes from the UI state's device-detail content and is empty while that content is
     * null.
     */
    @Composable
    operator fun invoke() = TWBackTitleAppBar(
        uiState.addUnknownDeviceDetailContent?.deviceDetailTitle ?: "",
        isBackIconVisible = true
    )
}
