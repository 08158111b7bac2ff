/*
 * Captures a LanguageService and the screen's event handler so showMyAccountTFBDialog can be
 * invoked later as an object with exactly those arguments.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

// Runs showMyAccountTFBDialog again when its recompose scope restarts.
private class ShowMyAccountTfbDialogContent(
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldMyAccountBasicEvent) -> Unit,
    private val changedFlags: Int
) {

    @Composable
    operator fun invoke() {
        showMyAccountTFBDialog(languageService, handleAction)
    }
}
