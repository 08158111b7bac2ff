/*
 * Sets up the semantics for the tax-estimate link. It looks up the 2132026088 string through the
 * language service and assigns it as contentDescription, so accessibility services read the same
 * text the link displays.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

import kotlin.jvm.internal.Lambda

internal class CartScreenContentLambda15_12_1_2(
    val languageService: LanguageService?
) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        val formattedString = languageService.getFormattedString(2132026088)
        semanticsPropertyReceiver.contentDescription = formattedString
        return Unit
    }
}
