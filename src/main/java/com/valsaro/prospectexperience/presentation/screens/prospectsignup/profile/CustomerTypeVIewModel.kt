/*
 * Hilt-injected view model that pairs ProfileEvent with UserProfileState on
 * NetworkPassBaseViewModel. Only the analytics helper is forwarded to the base class, and its one
 * override supplies the starting state.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.prospectexperience.presentation.base.NetworkPassBaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CustomerTypeVIewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    navigationManager: NavigationManager,
) : NetworkPassBaseViewModel<ProfileEvent, UserProfileState>(analyticsHelper) {
    /**
     * The starting state is whatever UserProfileState's no-argument constructor yields, built
     * fresh on each call.
     */
    override fun createInitialState(): UserProfileState {
        return UserProfileState()
    }
}
