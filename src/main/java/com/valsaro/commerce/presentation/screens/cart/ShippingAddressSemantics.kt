/*
 * Builds the content description for the shipping-address button from the header and the address
 * fields. When the button is clickable, it also appends a localized string fetched from
 * languageService.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.domain.model.Address

internal class ShippingAddressSemantics(
    private val isClickable: Boolean,
    private val header: String,
    private val address: Address?,
    private val languageService: LanguageService
) : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        val result: String
        if (isClickable) {
            val firstName = address?.firstName
            val lastName = address?.lastName
            val address1 = address?.address1
            val city = address?.city
            val state = address?.state
            val zipCode = address?.zipCode
            // Only the clickable branch fetches this string, so a non-clickable button is read as
            // just the header and the address.
            val description = languageService.getFormattedString(2132018652)
            // For example, header "Ship to" yields "Ship to\nHeading\n " followed by the name and
            // the address fields. The clickable branch then adds a space and the localized
            // description.
            val addressString =
                "$header\nHeading\n " + firstName + " " + lastName + address1 + " " + city + " " + state + " " + zipCode
            result = "$addressString $description"
        } else {
            val firstName = address?.firstName
            val lastName = address?.lastName
            val address1 = address?.address1
            val city = address?.city
            val state = address?.state
            val zipCode = address?.zipCode
            val addressString =
                "$header\nHeading\n " + firstName + " " + lastName + address1 + " " + city + " " + state + " " + zipCode
            result = addressString
        }
        // Both branches end here, so the built string always replaces the node's
        // contentDescription.
        semanticsPropertyReceiver.contentDescription = result
    }
}
