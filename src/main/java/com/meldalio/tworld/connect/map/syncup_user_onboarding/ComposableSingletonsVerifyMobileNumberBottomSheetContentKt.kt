/*
 * Holds two fixed composable lambdas: an icon painted from a resource id with an empty
 * description, and a full-size box on the theme's primary background that shows the mobile-number
 * verification sheet content.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

object ComposableSingletonsVerifyMobileNumberBottomSheetContentKt {

    val `iconLambda`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = 2131234182),
            contentDescription = "",
        )
    }

    val `contentLambda`: @Composable () -> Unit = {
        Box(modifier = Modifier
            .fillMaxSize()
            .background(color = LocalTWTheme.current.currentColours().backgroundColours.primary)) {
            // Built with a no-argument CreateUserProfileUIState and a handler that ignores every
            // action, so nothing reacts to input.
            VerifyMobileNumberBottomSheetContent(
                uiState = CreateUserProfileUIState(),
                handleAction = { },
            )
        }
    }
}
