/*
 * Sets the accessibility content description for the IMEI field from a localised string resource.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.R
import com.valsaro.commerce.presentation.components.toAnnotatedString

/**
 * The language service may be null, and getFormattedString is called on it directly as an
 * extension.
 */
class ImeiSemanticsLabel(private val languageService: LanguageService?): (SemanticsPropertyReceiver) -> Unit {
	override fun invoke(semantics: SemanticsPropertyReceiver) {
		// The resource is parsed into an annotated string and only its plain text is kept, so
		// screen readers get no styling.
		semantics.contentDescription =
			toAnnotatedString(languageService.getFormattedString(R.string.trade_in_imei_voice_over_label), null).text
	}
}
