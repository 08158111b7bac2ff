/*
 * Supplies the starting state for a Hilt-injected view model typed on the category manager's
 * events and state. Only the analytics helper is passed on to BaseViewModel.
 */
package com.meldalio.tworld.scamshield.ui.category_manager

import android.app.Application
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ManageSpamCallCategoryViewModel @Inject constructor(
    application: Application,
    mIAnalyticsHelper: IAnalyticsHelper,
    navigationManager: NavigationManager,
) : BaseViewModel<ScamShieldCategoryManagerBasicEvent, ScamShieldCategoryManagerBasicState>(
    mIAnalyticsHelper
) {

    /**
     * Starts with loading on, and every other field takes its default from the state class.
     */
    override fun createInitialState(): ScamShieldCategoryManagerBasicState {
        return ScamShieldCategoryManagerBasicState(isLoading = true)
    }
}
