/*
 * Hilt-built view model for the notification screen. It extends BaseViewModel, typed on
 * ScamShieldNotificationEvent and ScamShieldNotificationState, and passes the analytics helper to
 * it. It adds nothing beyond an empty starting state and the exposed navigation manager.
 */
package com.meldalio.tworld.scamshield.notification

import android.app.Application
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class ScamShieldNotificationViewModel @Inject constructor(
    application: Application?,
    mIAnalyticsHelper: IAnalyticsHelper,
    val navigationManager: NavigationManager
) : BaseViewModel<ScamShieldNotificationEvent, ScamShieldNotificationState>(
    mIAnalyticsHelper
) {
    /**
     * Provides the starting state, with both screen fields as empty strings.
     */
    override fun createInitialState(): ScamShieldNotificationState {
        return ScamShieldNotificationState()
    }

}
