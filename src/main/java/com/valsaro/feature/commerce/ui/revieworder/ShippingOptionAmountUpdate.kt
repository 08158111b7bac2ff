/*
 * Returns a composable lambda that renders ShippingOptionAmountView with the state and language
 * service captured when this function is called.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

internal fun ShippingOptionAmountUpdate(
    state: ReviewOrderState,
    languageService: LanguageService,
): @Composable () -> Unit =
    {
        ShippingOptionAmountView(
            state = state,
            service = languageService,
        )
    }
