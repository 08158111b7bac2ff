/*
 * Wraps addBottomButtons in a composable lambda that captures its four arguments when built and
 * makes the call only when the lambda itself is composed.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal fun AddBottomButtonsContent(values: TWValues, show: Int, handleAction: (ScamShieldManageListEvent) -> Unit, languageService: LanguageService): @Composable (() -> Unit) {
    return {
        addBottomButtons(values, show, handleAction, languageService)
    }
}
