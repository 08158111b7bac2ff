package com.meldalio.tworld.dashboard.notification.empty

import androidx.navigation.NavOptionsBuilder
import com.valsaro.core.navigation.NavigationBase

internal object NavOptionsPopUp {
    // Pops the back stack up to and including the notification screen.
    operator fun invoke(
        navOptions: NavOptionsBuilder
    ) {
        // Without PopUpToInclusive, the notification screen would stay under the next destination.
        navOptions.popUpTo(NavigationBase.notificationScreen.destination) { PopUpToInclusive(this) }
    }
}
