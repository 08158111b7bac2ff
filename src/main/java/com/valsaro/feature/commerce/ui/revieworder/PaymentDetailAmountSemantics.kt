/*
 * Semantics block for the estimated total amount that marks the node as a button and gives it a
 * spoken description.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.reusables.toAnnotatedString

class PaymentDetailAmountSemantics(
    private val languageService: LanguageService,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.Button
        // The localized estimated-total string goes through toAnnotatedString with both extra
        // arguments null, and only the plain text of the result is kept.
        semantics.contentDescription =
            toAnnotatedString(languageService.getFormattedString(R.string.estimated_total_desc), null, null).text
    }
}
