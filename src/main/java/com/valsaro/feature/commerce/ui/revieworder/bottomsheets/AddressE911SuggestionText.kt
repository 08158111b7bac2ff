/*
 * Draws as text the address of the suggestion at index in suggestedAddresses. index must lie
 * within the list, or the lookup throws when the text is drawn.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer

import com.valsaro.feature.commerceinterface.models.Geocoder

internal class AddressE911SuggestionText(
    private val suggestedAddresses: List<Geocoder>,
    private val index: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When the changed bits masked with 0xb equal 2 and the composer is skipping, drawing is
        // skipped to the group end.
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextKt.b(
                0, 0, 0, 0, 0, 131070, 0L, 0L, 0L, 0L, composer,
                null, null, null, null, null, null, null,
                suggestedAddresses[index].address,
                null, false
            )
        }
    }
}
