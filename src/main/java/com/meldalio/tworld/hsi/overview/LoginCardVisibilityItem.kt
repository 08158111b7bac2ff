/*
 * Shows the login info card as a lazy list item while the screen state's login-card flag is true,
 * fading it out when the flag changes.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class LoginCardVisibilityItem(
    private val state: HSIOverviewScreenState,
    private val onEvent: (HSIOverviewEvent) -> Unit
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The flag is nullable, so null hides the card just like false does.
        AnimatedVisibility(
            visible = (state.loginCardVisibility == true),
            exit = fadeOut()
        ) {
            LoginInfoCard(
                onEvent = onEvent
            )
        }
    }
}
