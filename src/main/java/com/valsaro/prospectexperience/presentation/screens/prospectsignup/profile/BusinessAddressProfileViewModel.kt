/*
 * Hilt-injected view model that uses the same event and state types as AddressProfileViewModel. It
 * is built on NetworkPassBaseViewModel, and only the analytics helper is forwarded to the base
 * class.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.prospectexperience.presentation.base.NetworkPassBaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BusinessAddressProfileViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    navigationManager: NavigationManager,
) : NetworkPassBaseViewModel<AddressProfileEvent, AddressProfileState>(analyticsHelper) {
    /**
     * Starts from a default AddressProfileState, with blank fields, null errors and the button
     * disabled.
     */
    override fun createInitialState(): AddressProfileState {
        return AddressProfileState()
    }
}
