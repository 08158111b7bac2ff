/*
 * Draws the continue button as a composable function object. Its label comes from the
 * unknown-device detail content in the UI state, and a State value held from outside sets whether
 * it is enabled.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton

class ContinueButtonContent(
    private val uiState: TradeInDeviceUiState,
    private val onContinueClick: () -> Unit,
    private val isSubmitEnabled: State<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Nothing is drawn until the detail content is present.
        uiState.addUnknownDeviceDetailContent?.let { detailContent ->
            val continueText = detailContent.continueLabel
            // Reading isSubmitEnabled.value during composition makes a later change to that State
            // recompose the button with its new enabled flag.
            TMOPrimaryButton(
                modifier = Modifier
                    .padding(horizontal = TMOTheme.spacing.medium, vertical = TMOTheme.spacing.medium)
                    .fillMaxHeight(),
                text = continueText,
                onClick = onContinueClick,
                enabled = isSubmitEnabled.value
            )
        }
    }
}
