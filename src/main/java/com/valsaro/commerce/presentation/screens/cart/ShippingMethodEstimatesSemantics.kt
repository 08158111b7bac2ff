/*
 * Builds one spoken description for the shipping estimate block by joining the header, a Heading
 * marker, the ship-date label description, the date range and the shipping option. When the
 * chevron is shown, a localized phrase from the language service is added at the end.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.R

internal class ShippingMethodEstimatesSemantics(
    private val showChevron: Boolean,
    private val header: String,
    private val estimatedShipDateLabelContentDescription: String,
    private val estimatedShipFromToDate: String,
    private val shippingOption: String,
    private val languageService: LanguageService,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // For example, header "Shipping", label "Arrives", range "Mon - Wed" and option "Standard"
        // give "Shipping\nHeading\n Arrives Mon - Wed Standard"; an empty range leaves two spaces
        // together.
        semantics.contentDescription = if (showChevron) {
            header + "\nHeading\n " + estimatedShipDateLabelContentDescription +
                " " + estimatedShipFromToDate + " " +
                shippingOption + " " +
                languageService.getFormattedString(R.string.accessibility_selected_option_edit)
        } else {
            header + "\nHeading\n " + estimatedShipDateLabelContentDescription +
                " " + estimatedShipFromToDate + " " +
                shippingOption
        }
    }
}
