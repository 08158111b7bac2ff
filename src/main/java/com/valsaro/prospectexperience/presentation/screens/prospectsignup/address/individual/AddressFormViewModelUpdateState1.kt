/*
 * Selects a state for the main address from the state list and recomputes stateError in the same
 * copy.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.prospectexperience.R
import com.valsaro.core.model.models.redemption.prize.StateModel
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

internal class AddressFormViewModelUpdateState1(
    private val index: Int,
    private val viewModel: AddressFormViewModel,
    private val value: StateModel
) : Function1<AddressState, AddressState> {
    /**
     * The code comes from stateList[index], so index must be valid for that list, while stateError
     * uses the separately passed value's name; nothing checks that value is the entry at index.
     */
    override fun invoke(addressState: AddressState): AddressState {
        return addressState.copy(selectedState = index,
            mainAddress = addressState.mainAddress.copy(
                state = addressState.stateList[index].code
            ),
            stateError = viewModel.valueIfEmpty(
                value.name,
                viewModel.languageService.getFormattedString(R.string.empty_state_error)
            )
        )
    }
}
