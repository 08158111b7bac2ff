/*
 * Button semantics with a content description taken from text that LanguageService formats for a
 * fixed integer key. toAnnotatedString converts that text, and only the plain characters of the
 * result are kept.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.reusables.toAnnotatedString

internal class ReviewScreenContentSemanticsMarkdown5(private val languageService: LanguageService) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Role.Button tells accessibility services that the node acts as a button.
        semanticsPropertyReceiver.role = Role.Button
        // Both extra arguments to toAnnotatedString are null, and dropping to .text discards any
        // styles or annotations in the AnnotatedString.
        semanticsPropertyReceiver.contentDescription = toAnnotatedString(languageService.getFormattedString(2132017683), null, null).text
    }
}
