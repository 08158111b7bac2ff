/*
 * Stores a new city on the E911 address and recomputes cityE911Error from that value in the same
 * copy.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

internal class AddressFormViewModelUpdateCity2(
    private val value: String,
    private val viewModel: AddressFormViewModel
) : Function1<AddressState, AddressState> {
    override fun invoke(state: AddressState): AddressState {
        return state.copy(e911Address = state.e911Address.copy(
            city = value
        ),
            cityE911Error = if (value.isEmpty()) viewModel.languageService.getFormattedString(R.string.empty_city_error) else viewModel.valueIfEmpty(
                value,
                viewModel.state.value.aemContent?.cityError ?: ""
            )
        )
    }
}
