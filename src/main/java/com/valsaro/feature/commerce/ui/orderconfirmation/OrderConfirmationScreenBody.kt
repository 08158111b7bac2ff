/*
 * Connects the order confirmation view model to the screen. It collects the view model's state,
 * reads the language service and spacing values from composition locals, and passes them with the
 * journey type to OrderConfirmationContent inside the app theme.
 */
package com.valsaro.feature.commerce.ui.orderconfirmation

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.feature.commerce.ui.imei.AALJourneyType

@Composable
internal fun OrderConfirmationScreenBody(
    viewModel: OrderConfirmationViewModel,
    aalJourneyType: AALJourneyType
) {
    // The State object is passed down rather than its value. Collection follows the lifecycle, so
    // updates are not drawn while the screen is stopped.
    val state = viewModel.state.collectAsStateWithLifecycle()
    val languageService = LocalLanguageService.current
    val values = LocalTWValues.current
    TWThemeWrapper {
        OrderConfirmationContent(
            state = state,
            viewModel = viewModel,
            languageService = languageService,
            values = values,
            aalJourneyType = aalJourneyType
        )
    }
}
