/*
 * Handles the result of the address bottom sheet by forwarding non-null data and then closing the
 * sheet.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import androidx.compose.runtime.MutableState
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData

internal class ProfileDetailsAddressSaved(
    private val isAddressSheetOpen: MutableState<Boolean>,
    private val updateNPAddressData: (NetworkPassAddressData) -> Unit
): (NetworkPassAddressData?) -> Unit {
    override fun invoke(networkPassAddressData: NetworkPassAddressData?) {
        networkPassAddressData?.let { updateNPAddressData(it) }
        // This runs after the forward and also on a null result, so the sheet is always dismissed.
        isAddressSheetOpen.value = false
    }

}
