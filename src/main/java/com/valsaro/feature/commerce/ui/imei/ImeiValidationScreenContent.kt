/*
 * Holds the screen's arguments and renders ImeiValidationScreen with them when invoked as a
 * composable.
 */
package com.valsaro.feature.commerce.ui.imei

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption

class ImeiValidationScreenContent(private val onEvent: (IMEIValidationEvent) -> Unit, private val uiState: IMEIValidationState, private val languageService: LanguageService, private val onValidateIMEINumber: () -> Unit, private val activationPath: ByodActivatingOption): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // uiState is fixed at construction, so showing new state needs a new instance.
        ImeiValidationScreen(onEvent, uiState, languageService, onValidateIMEINumber,activationPath)
    }
}
