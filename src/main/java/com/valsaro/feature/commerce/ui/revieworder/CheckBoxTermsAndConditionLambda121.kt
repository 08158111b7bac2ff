/*
 * Sets the accessibility content description of the terms checkbox from the localized
 * review_order_tnc_check_box_desc string, so screen readers announce that text for the node.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.reusables.toAnnotatedString
import kotlin.jvm.internal.Lambda

internal class CheckBoxTermsAndConditionLambda121(private val languageService: LanguageService) :
    Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The formatted string becomes an annotated string, built with both optional arguments
        // null, and only its plain text is kept, so any span styling is dropped.
        semantics.contentDescription = toAnnotatedString(
                languageService.getFormattedString(R.string.review_order_tnc_check_box_desc),
                null,
                null
            ).text
    }
}
