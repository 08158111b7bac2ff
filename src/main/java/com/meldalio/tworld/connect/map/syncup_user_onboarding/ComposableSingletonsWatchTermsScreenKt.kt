/*
 * Holds one fixed composable lambda that draws the back-title app bar with an empty title and no
 * other arguments.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar

object ComposableSingletonsWatchTermsScreenKt {

    val `appBarLambda`: @Composable () -> Unit = {
        TWBackTitleAppBar(
            title = "",
        )
    }
}
