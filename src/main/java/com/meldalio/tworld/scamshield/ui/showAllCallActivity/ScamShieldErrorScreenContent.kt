/*
 * Composable wrapper that shows the scam shield error screen with the stored values, language
 * service, context and action handler, so it can be passed where a no argument composable is
 * expected.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import android.content.Context

import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

class ScamShieldErrorScreenContent(
    private val values: TWValues,
    private val languageService: LanguageService,
    private val handleAction: (ShowCallActivityEvent) -> Unit,
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        scamShieldErrorScreen(values, languageService, handleAction, context)
    }
}
