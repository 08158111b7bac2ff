/*
 * Wraps DeviceWithMeView in a function object usable as a composable () -> Unit, holding the event
 * sink, UI state, language service and validate callback it passes through.
 */
package com.valsaro.feature.commerce.ui.imei

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

// Re-runs DeviceWithMeView with the captured arguments on recomposition.
class DeviceWithMeViewContent(
    private val onEvent: (IMEIValidationEvent) -> Unit,
    private val uiState: IMEIValidationState,
    private val languageService: LanguageService,
    private val onValidateIMEINumber: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DeviceWithMeView(
            onEvent,
            uiState,
            languageService,
            onValidateIMEINumber
        )
    }
}
