/*
 * Wraps renderBasicLockState in a composable lambda; values, languageService and uiState are
 * captured when built, and the call happens only once the lambda is composed.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal fun BasicLockStateContent(values: TWValues, languageService: LanguageService, uiState: ScamShieldManageListState): @Composable (() -> Unit) {
    return {
        renderBasicLockState(values, languageService, uiState)
    }
}
