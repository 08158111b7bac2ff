/*
 * Reducer that sets the onLoading flag of AddressState to the value given at construction.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

internal class LoadingUpdate(
    private val loading: Boolean
) : Function1<AddressState, AddressState> {
    /**
     * Nothing here resets the flag; clearing it takes a later LoadingUpdate(false).
     */
    override fun invoke(state: AddressState) = state.copy(onLoading = loading)
}
