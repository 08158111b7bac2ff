/*
 * Reducer that stores a screen-content object in AddressState and leaves every other field
 * unchanged.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AddressFormAEMContent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

internal class AddressFormContentUpdate(
    private val content: AddressFormAEMContent
) : Function1<AddressState, AddressState> {
    /**
     * Replaces aemContent wholesale; it is not merged with any earlier content.
     */
    override fun invoke(state: AddressState) = state.copy(aemContent = content)
}
