/*
 * Sets a node's accessibility content description from a string given at construction, so screen
 * readers announce that text for the node.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class AddressDetailContentDescriptionLambda(
    private val last4DigitsWithDesc: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = last4DigitsWithDesc
    }
}
