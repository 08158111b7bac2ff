/*
 * Hilt-injected view model that binds AddressProfileEvent to AddressProfileState through
 * NetworkPassBaseViewModel. Only the analytics helper is handed to the base class, and the single
 * override supplies the starting state.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.prospectexperience.presentation.base.NetworkPassBaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AddressProfileViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    navigationManager: NavigationManager,
) : NetworkPassBaseViewModel<AddressProfileEvent, AddressProfileState>(analyticsHelper) {
    /**
     * Builds a new all-default state on each call, so the form starts blank with the button
     * disabled.
     */
    override fun createInitialState(): AddressProfileState {
        return AddressProfileState()
    }
}
