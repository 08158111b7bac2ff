/*
 * Opens or closes the address suggestion dropdown, either starting a geocoder lookup or applying a
 * reset update.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun openCloseDropdown(viewModel: AddressFormViewModel, open: Boolean, query: String?, isE911: Boolean) {
    if (open) {
        query?.let {
            // Queries shorter than three characters do nothing; "ab" neither fetches nor resets,
            // while a null query applies DropdownResetCopyUpdate instead.
            if (it.length >= 3) viewModel.viewModelScope.launch {
                viewModel.fetchGeocoders(it, isE911)
            }
        } ?: run {
            viewModel.updateState(DropdownResetCopyUpdate)
        }
    } else {
        viewModel.updateState(DropdownResetUpdate)
    }
}
