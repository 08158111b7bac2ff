/*
 * Wraps DeviceCompatibilityByImeiView in a function object that can be passed wherever a
 * composable () -> Unit is expected, holding the event sink, UI state, language service and
 * validate callback.
 */
package com.valsaro.feature.commerce.ui.imei

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

// Re-runs DeviceCompatibilityByImeiView with the captured arguments on recomposition.
class DeviceCompatibilityByImeiViewContent(
    private val onEvent: (IMEIValidationEvent) -> Unit,
    private val uiState: IMEIValidationState,
    private val languageService: LanguageService,
    private val onValidateIMEINumber: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DeviceCompatibilityByImeiView(
            onEvent,
            uiState,
            languageService,
            onValidateIMEINumber
        )
    }
}
