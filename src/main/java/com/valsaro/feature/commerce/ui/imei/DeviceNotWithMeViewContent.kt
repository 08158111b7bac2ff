/*
 * Wraps DeviceNotWithMeView in a function object usable as a composable () -> Unit. Unlike
 * DeviceWithMeViewContent, it takes no validate callback, only the event sink, state and language
 * service.
 */
package com.valsaro.feature.commerce.ui.imei

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

// Re-runs DeviceNotWithMeView with the captured arguments on recomposition.
class DeviceNotWithMeViewContent(
    private val onEvent: (IMEIValidationEvent) -> Unit,
    private val uiState: IMEIValidationState,
    private val languageService: LanguageService
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DeviceNotWithMeView(
            onEvent,
            uiState,
            languageService
        )
    }
}
