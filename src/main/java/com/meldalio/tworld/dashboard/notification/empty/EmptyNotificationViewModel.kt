package com.meldalio.tworld.dashboard.notification.empty

import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * mAnalyticsHelper is not stored here; it is only handed to BaseViewModel.
 */
@HiltViewModel
class EmptyNotificationViewModel(
    mAnalyticsHelper: IAnalyticsHelper,
    val navigationManager: NavigationManager
) : BaseViewModel<EmptyNotificationEvent, EmptyNotificationState>(mAnalyticsHelper) {

    /**
     * Starts blank: empty texts and a null image.
     */
    override fun createInitialState(): EmptyNotificationState {
        return EmptyNotificationState()
    }

}
