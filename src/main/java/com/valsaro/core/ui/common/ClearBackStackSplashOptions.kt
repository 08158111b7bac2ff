package com.valsaro.core.ui.common

import androidx.navigation.NavOptionsBuilder

/**
 * Clears the back stack up to the "splash" destination and launches it single top.
 */
internal object ClearBackStackSplashOptions : (NavOptionsBuilder) -> Unit {

    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.apply {
            popUpTo("splash", PopUpToInclusiveNoSave)
            // launchSingleTop keeps a second splash copy from stacking when splash is already on
            // top.
            launchSingleTop = true
        }
    }
}
