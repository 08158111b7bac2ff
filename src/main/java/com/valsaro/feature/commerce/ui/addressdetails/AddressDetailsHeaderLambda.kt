/*
 * Sets a node's accessibility description to a localized string with the literal "Heading"
 * appended directly. For example, a lookup result of "Details" becomes "DetailsHeading".
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class AddressDetailsHeaderLambda(
    private val languageService: LanguageService,
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * The string is looked up each time this runs, not stored at construction.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // 2132017686 is a string resource id
        semantics.contentDescription = languageService.getFormattedString(2132017686) + "Heading"
    }
}
