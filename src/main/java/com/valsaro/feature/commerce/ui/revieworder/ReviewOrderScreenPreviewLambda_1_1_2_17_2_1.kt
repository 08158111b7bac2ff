package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.valsaro.feature.commerce.reusables.toAnnotatedString

internal object ReviewOrderScreenPreviewLambda_1_1_2_17_2_1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The source holds the entity &amp; and link markup; .text keeps only the characters
        // toAnnotatedString returns, without spans.
        semantics.contentDescription = toAnnotatedString(
            "By checking this box, I agree to [Example Carrier Terms &amp; Conditions](NATIVE_ACTION) which require mandatory individual arbitration unless I affirmatively opt out within 30 days.",
            null,
            null
        ).text
    }
}
