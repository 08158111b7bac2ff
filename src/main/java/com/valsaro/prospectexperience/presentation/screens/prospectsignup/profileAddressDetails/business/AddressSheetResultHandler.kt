/*
 * Takes the address sheet's result, passes a non-null one to the update callback, then closes the
 * sheet.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.business

import androidx.compose.runtime.MutableState
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData

internal class AddressSheetResultHandler(
    private val isAddressSheetOpen: MutableState<Boolean>,
    private val updateNPAddressData: (NetworkPassAddressData) -> Unit,
) : (NetworkPassAddressData?) -> Unit {
    override fun invoke(data: NetworkPassAddressData?) {
        if (data != null) {
            updateNPAddressData(data)
        }
        // Runs even for null, so a sheet dismissed without data still closes.
        isAddressSheetOpen.value = false
    }
}
