package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.runtime.Composable

import com.meldalio.tworld.twcore.locale.LanguageService

// Re-runs showDialog with the captured arguments when its recompose scope restarts.
internal class ShowDialogRestartLambda(
    private val languageService: LanguageService,
    private val viewModel: ScamShieldDeleteCallLogViewModel,
    private val handleAction: (ScamShieldDeleteCallLogEvent) -> Unit,
    private val changed: Int
) {
    @Composable
    operator fun invoke() {
        // Bit 0 forces the body to run even if languageService, viewModel and handleAction are
        // unchanged.
        showDialog(languageService, viewModel, handleAction)
    }
}
