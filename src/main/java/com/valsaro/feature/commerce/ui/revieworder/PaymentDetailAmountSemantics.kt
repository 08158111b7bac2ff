package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.reusables.toAnnotatedString

class PaymentDetailAmountSemantics(
    private val languageService: LanguageService,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        SemanticsPropertiesKt.u(semantics, 0)
        // Always announces the estimated-total description resource rather than the shown amount,
        // and `.text` keeps only the plain string.
        SemanticsPropertiesKt.o(
            semantics,
            languageService.getFormattedString(R.string.estimated_total_desc).toAnnotatedString(null, null).text,
        )
    }
}
