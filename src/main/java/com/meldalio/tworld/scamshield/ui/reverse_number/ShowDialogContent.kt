/*
 * Captures the language service and the event handler, and when invoked as a composable renders
 * ShowDialog with them, so the dialog can be handed to code that expects a composable lambda.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

class ShowDialogContent(
    private val languageService: LanguageService,
    private val handleAction: (event: ScamShieldReverseNumberLookupEvent) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = ShowDialog(
        languageService = languageService,
        handleAction = handleAction
    )
}
