/*
 * Composable that shows the address text of the suggestion at index in suggestedAddresses as one
 * dropdown entry.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valsaro.feature.commerceinterface.models.Geocoder

class AddressDropdownMenuSuggestionText(
    private val suggestedAddresses: List<Geocoder>,
    private val index: Int,
) {
    @Composable
    fun invoke(): Unit {
        // The list is read at composition, so an index outside its bounds throws then.
        Text(
            text = suggestedAddresses[index].address,
        )
    }
}
