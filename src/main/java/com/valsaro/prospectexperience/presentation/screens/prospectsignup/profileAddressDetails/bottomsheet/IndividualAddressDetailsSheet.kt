/*
 * Shows the individual address form in a modal bottom sheet and passes all state and callbacks
 * straight to the form component. Closing the sheet by gesture reports null, while the form gets
 * the same dismiss callback and can report an address itself.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressFormEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet.component.IndividualAddressFormSheetComponent

/**
 * The caller's modifier is applied to the inner form, not to the sheet.
 */
@Composable
fun IndividualAddressDetailsSheet(
    modifier: Modifier = Modifier,
    addressProfileDetailsState: AddressProfileDetailsState,
    addressState: AddressState,
    onEvent: (AddressFormEvent) -> Unit,
    onDismissRequest: (NetworkPassAddressData?) -> Unit,
    onNavigationWebView: (String) -> Unit,
    isBusiness: Boolean,
    isScreen: Boolean
) {
    // Skipping the partially expanded state makes the sheet open fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = {
            onDismissRequest(null)
        },
        modifier = Modifier.padding(top = TMOTheme.spacingScheme.topSpacing),
        sheetState = sheetState
    )
    {
        // Arguments are positional, so their order must match the component's parameter order.
        IndividualAddressFormSheetComponent(
            modifier,
            addressProfileDetailsState,
            addressState,
            onEvent,
            onDismissRequest,
            onNavigationWebView,
            isBusiness,
            isScreen
        )
    }
}
