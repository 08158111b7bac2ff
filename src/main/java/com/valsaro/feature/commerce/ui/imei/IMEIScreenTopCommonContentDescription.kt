/*
 * Supplies a semantics block that sets the accessibility content description to a localized
 * string, looked up through the given language service each time the block is applied.
 */
package com.valsaro.feature.commerce.ui.imei

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.R

internal class IMEIScreenTopCommonContentDescription(
    private val languageService: LanguageService
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = languageService.getFormattedString(R.string.imei_screen_top_common_input_imei_view)
    }
}
