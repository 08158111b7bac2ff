/*
 * Returns a composable lambda that renders ShippingDetail with the captured language service,
 * state and event callback. The state is fixed when this function is called, so a new state needs
 * a new lambda.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

internal fun ShippingDetailUpdate(
    onEvent: (ReviewOrderEvent) -> Unit,
    languageService: LanguageService,
    state: ReviewOrderState,
): @Composable () -> Unit =
    {
        ShippingDetail(
            service = languageService,
            state = state,
            onEvent = onEvent,
        )
    }
