/*
 * Wraps showDialog as a no-argument composable lambda, passing languageService as its content and
 * handleAction so dialog events reach the screen's handler.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

private class ShowDialogContent(
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldCallDetailEvent) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        showDialog(
            content = languageService,
            handleAction = handleAction
        )
    }
}
