/*
 * Holds two fixed composable lambdas: a back-title app bar with an empty title and a no-op action,
 * and an empty content block.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar

object ComposableSingletonsCreateUserProfileScreenKt {

    val `appBarLambda`: @Composable () -> Unit = {
        TWBackTitleAppBar(
            title = "",
            action = { },
        )
    }

    // Intentionally renders nothing
    val contentLambda: @Composable () -> Unit = { }
}
