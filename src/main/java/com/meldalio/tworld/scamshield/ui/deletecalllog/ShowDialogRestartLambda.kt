package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.meldalio.tworld.twcore.locale.LanguageService

// Re-runs showDialog with the captured arguments when its recompose scope restarts.
internal class ShowDialogRestartLambda(
    private val languageService: LanguageService,
    private val viewModel: ScamShieldDeleteCallLogViewModel,
    private val handleAction: (ScamShieldDeleteCallLogEvent) -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Bit 0 forces the body to run even if languageService, viewModel and handleAction are
        // unchanged.
        showDialog(languageService, viewModel, handleAction, composer, updateChangedFlags(changed or 1))
    }
}
