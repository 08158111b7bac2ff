/*
 * Shows the business address form inside a modal bottom sheet. BusinessAddressDetailsSheet hosts
 * the sheet and passes the profile-details state, the address state and both event callbacks
 * unchanged through BusinessAddressBottomSheetContent into BusinessAddressMainFormComponent. The
 * sheet can be closed in two ways: a sheet-level dismissal reports null, while the form receives
 * the raw onDismissRequest and can close the sheet with address data.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet

import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressFormEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet.component.BusinessAddressMainFormComponent

/**
 * Arguments are passed to the form component by position, so this parameter order must stay
 * aligned with its parameter order.
 */
@Composable
fun BusinessAddressBottomSheetContent(
    businessAddressProfileDetailsState: AddressProfileDetailsState,
    businessAddressState: AddressState,
    businessAddressEvent: (AddressFormEvent) -> Unit,
    businessAddressProfileDetailsEvent: (AddressProfileDetailsEvent) -> Unit,
    onDismissRequest: (NetworkPassAddressData?) -> Unit
) {
    BusinessAddressMainFormComponent(
        businessAddressProfileDetailsState,
        businessAddressState,
        businessAddressEvent,
        businessAddressProfileDetailsEvent,
        onDismissRequest
    )
}
    @Composable
    fun BusinessAddressDetailsSheet(
        businessAddressProfileDetailsState: AddressProfileDetailsState,
        businessAddressState: AddressState,
        businessAddressEvent: (AddressFormEvent) -> Unit,
        businessAddressProfileDetailsEvent: (AddressProfileDetailsEvent) -> Unit,
        onDismissRequest: (NetworkPassAddressData?) -> Unit
    ) {
        // With skipPartiallyExpanded set, the sheet opens fully and never rests half-expanded.
        val sheetState =
            rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Keyed on onDismissRequest, the same wrapper lambda is kept across recompositions until
        // the callback itself changes, and it reports null because a sheet-level dismissal carries
        // no address.
        val onDismissRequestLambda =
            remember(onDismissRequest) {{ onDismissRequest(null) }}
        ModalBottomSheet(
            onDismissRequest = onDismissRequestLambda,
            sheetState = sheetState
        ) {
            // The content gets the unwrapped callback, so the form can dismiss with a
            // NetworkPassAddressData value instead of null.
            BusinessAddressBottomSheetContent(
                businessAddressProfileDetailsState,
                businessAddressState,
                businessAddressEvent,
                businessAddressProfileDetailsEvent,
                onDismissRequest
            )
        }
    }
