/*
 * Renders the localized notes hint as plain text. The string resource is resolved through
 * getFormattedString with a language service that may be null.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class NotesLabel(
    private val languageService: LanguageService?
) {

    @Composable
    operator fun invoke() {
        TWText(text = getFormattedString(languageService, R.string.addressLoyalty_notesHint))
    }
}
