/*
 * Packs the language service and event handler into a composable lambda that calls showDialog with
 * them.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

import androidx.compose.runtime.Composable

import com.meldalio.tworld.twcore.locale.LanguageService

internal class ShowDialogContent(
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldAddCallerEvent) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showDialog(languageService, handleAction)
    }
}
