/*
 * Gives the estimated tax link accessibility semantics: it marks the node with the Button role and
 * sets its description to the localized review_order_estimated_tax_desc text.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.reusables.toAnnotatedString
import kotlin.jvm.internal.Lambda

internal class EstimatedTaxAmountViewLambda11(private val languageService: LanguageService) :
    Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Without this role, accessibility services would not announce the node as a button.
        semantics.role = Role.Button
        // Only the plain text of the annotated string is kept; it is built from the formatted
        // resource with both optional arguments null.
        semantics.contentDescription = toAnnotatedString(
                languageService.getFormattedString(R.string.review_order_estimated_tax_desc),
                null,
                null
            ).text
    }
}
