/*
 * Sets the accessibility content description of the find-it element to the plain text of its
 * localized label.
 */
package com.valsaro.feature.commerce.ui.imei

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.reusables.toAnnotatedString

class FindItSemanticsHandler(private val languageService: LanguageService) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The label is turned into an AnnotatedString and read back through .text, so only its
        // characters, without any styling, reach the screen reader.
        receiver.contentDescription = toAnnotatedString(languageService.getFormattedString(R.string.lbl_tc_imei_find_it), null, null).text
    }
}
