/*
 * Semantics block that passes 0 to SemanticsPropertiesKt.u. It then takes a string from
 * languageService, converts it with toAnnotatedString(null), and passes that result's b to
 * SemanticsPropertiesKt.o.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class CartPurchaseSummaryView1_12(private val languageService: LanguageService) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        SemanticsPropertiesKt.u(semantics, 0)
        val formattedString = languageService.getFormattedString(2132025902)
        SemanticsPropertiesKt.o(semantics, formattedString.toAnnotatedString(null).b)
    }
}
