/*
 * Drives the individual (non-business) street-address step of sign-up and hands drawing to a
 * shared address form. The route reads view-model state in a lifecycle-aware way. It seeds the
 * view model with the incoming profile data and logs a screen impression. It then places the form
 * inside the root screen scaffold, whose loading flag follows the state. The stateless form passes
 * events, navigation and error callbacks straight through to AddressMainFormComponent.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState
import com.valsaro.prospectexperience.presentation.components.profile.AddressMainFormComponent
import com.valsaro.prospectexperience.presentation.root.RootScreenWrapper
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressFormEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

@Composable
fun IndividualAddressFormRoute(
    networkPassProfileData: NetworkPassProfileData,
    modifier: Modifier = Modifier,
    viewModel: AddressFormViewModel = hiltViewModel(),
    onNavigationToIndividualDetails: (NetworkPassAddressData) -> Unit,
    onNavigationWebView: (String) -> Unit,
    onError: (BFFException) -> Unit
) {
    // Recomposes the screen whenever the view model emits a new AddressState.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, so this runs once each time the route enters composition; a different
    // networkPassProfileData passed on a later recomposition is not saved again.
    LaunchedEffect(Unit) {
        viewModel.saveProfileData(networkPassProfileData)
        viewModel.trackScreenImpression("IndividualStreetAddressScreen")
    }
    RootScreenWrapper(
        modifier = modifier,
        topBarState = GiffenTopBarState(
            currentRoute = "NETWORK_PASS/ADDRESS_INFO"
        ),
        loading = uiState.onLoading
    ) {
        // isBusiness is fixed to false, which marks this as the individual variant of the shared
        // form.
        NetworkpassIndividualAddressForm(
            onEvent = viewModel::onEvent,
            state = uiState,
            onNavigationToIndividualDetails = onNavigationToIndividualDetails,
            onNavigationWebView =onNavigationWebView,
            onError = onError,
            isBusiness = false
        )
    }
}

@Composable  
fun NetworkpassIndividualAddressForm(
    modifier: Modifier = Modifier,
    onEvent: (AddressFormEvent) -> Unit,
    state: AddressState,
    onNavigationToIndividualDetails: (NetworkPassAddressData) -> Unit,
    onNavigationWebView: (String) -> Unit,
    onError: (BFFException) -> Unit,
    isBusiness:Boolean,
) { 

    // Arguments are positional, and onError comes before onNavigationWebView here, unlike this
    // function's own parameter order, so changing either signature must keep the positions
    // aligned.
    AddressMainFormComponent(
        modifier,
        onEvent,
        state,
        onNavigationToIndividualDetails,
        onError,
        onNavigationWebView,
        isBusiness
    )
}

@Preview
@Composable
private fun PreviewAddressScreen(){
    // Renders only the theme wrapper with empty content.
    TWThemeWrapper(false) {
    }
}
