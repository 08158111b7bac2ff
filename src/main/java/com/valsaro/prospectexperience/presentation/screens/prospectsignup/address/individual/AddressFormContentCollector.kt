/*
 * Feeds each screen-content value that a flow emits into the view model's state by wrapping it in
 * an AddressFormContentUpdate reducer.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AddressFormAEMContent

import kotlinx.coroutines.flow.FlowCollector

internal class AddressFormContentCollector(
    private val viewModel: AddressFormViewModel
) : FlowCollector<AddressFormAEMContent> {
    override suspend fun emit(value: AddressFormAEMContent) {
        // Each emission replaces the stored content, so a later emission overwrites an earlier
        // one.
        viewModel.updateState(AddressFormContentUpdate(value))
    }
}
