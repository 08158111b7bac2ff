/*
 * Renders VerifyTradeInDeviceErrorStatePreviewContent inside TMOThemeMagenta, as an argument-free
 * composable function object matching the non-error preview object beside it.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.theme.TMOThemeMagenta

internal class PreviewVerifyTradeInDeviceScreenErrorStateContent :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOThemeMagenta {

            VerifyTradeInDeviceErrorStatePreviewContent()

        }

    }

}
