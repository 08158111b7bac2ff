/*
 * Builds a reducer for the E911 state picker: it stores the chosen list position, copies that
 * stateList entry's code into the E911 address and sets the E911 state error from the picked
 * StateModel's name.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.prospectexperience.R
import com.valsaro.core.model.models.redemption.prize.StateModel
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

internal class AddressFormViewModelUpdateState2(
    private val index: Int,
    private val viewModel: AddressFormViewModel,
    private val value: StateModel,
) : (AddressState) -> AddressState {
    override fun invoke(state: AddressState): AddressState {
        // index must be a valid position in state.stateList, or the lookup throws; the error check
        // uses value.name, not the stateList entry.
        return state.copy(
            selectedE911State = index,
            e911Address = state.e911Address.copy(state = state.stateList[index].code),
            stateE911Error = viewModel.valueIfEmpty(
                value.name,
                viewModel.languageService.getFormattedString(R.string.mobile_empty_error)
            )
        )
    }
}
