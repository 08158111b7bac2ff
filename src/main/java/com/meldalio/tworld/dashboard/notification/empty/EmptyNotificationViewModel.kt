/*
 * Backs the empty-notification screen. It starts from a default state and turns the
 * RedirectConnect event into navigation to the "connect" route, using back-stack options built by
 * NavOptionsPopUp.
 */
package com.meldalio.tworld.dashboard.notification.empty

import androidx.navigation.navOptions
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EmptyNotificationViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    val navigationManager: NavigationManager
) : BaseViewModel<EmptyNotificationEvent, EmptyNotificationState>(mAnalyticsHelper) {

    /**
     * Nothing is loaded here, so the screen starts with the default field values.
     */
    override fun createInitialState(): EmptyNotificationState {
        return EmptyNotificationState()
    }

    /**
     * RedirectConnect opens the connect tab and takes the notification screen off the back stack.
     */
    override fun onEvent(event: EmptyNotificationEvent) {
        // Every other event type falls through and does nothing.
        if (event is EmptyNotificationEvent.RedirectConnect) {
            // The navOptions lambda hands its builder to NavOptionsPopUp, so the pop-up rule
            // applies to this navigation only.
            navigationManager.navigateWithOptions(navOptions { NavOptionsPopUp(this) }, "connect")
        }
    }

}
