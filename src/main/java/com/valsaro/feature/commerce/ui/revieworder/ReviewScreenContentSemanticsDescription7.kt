/*
 * Semantics block that sets a node's content description from languageService.getFormattedString,
 * using a fixed integer key other than the one in ReviewScreenContentSemanticsDescription4.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class ReviewScreenContentSemanticsDescription7(private val languageService: LanguageService) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // The lookup runs on every invocation, so the description follows languageService's
        // current output instead of a value cached at construction.
        semanticsPropertyReceiver.contentDescription = languageService.getFormattedString(2132018452)
    }
}
