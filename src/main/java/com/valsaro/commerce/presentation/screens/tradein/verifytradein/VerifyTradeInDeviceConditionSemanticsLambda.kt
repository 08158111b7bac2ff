package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.components.toAnnotatedString

internal class VerifyTradeInDeviceConditionSemanticsLambda(
    private val languageService: LanguageService,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // The FAQ string goes through toAnnotatedString with a null second argument, and only its
        // plain text becomes the content description.
        semanticsPropertyReceiver.contentDescription = toAnnotatedString(
                languageService.getFormattedString(R.string.trade_in_device_condition_faq),
                null,
            ).text
    }
}
