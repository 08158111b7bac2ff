/*
 * Shows the login info card in a lazy list item and fades it out on exit. It uses the same
 * exactly-true flag check as the animated spacer item, so the two show and hide together. The card
 * receives the event handler directly.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class TMobileLoginAnimatedItem(
    private val state: HSIOverviewScreenState,
    private val onEvent: (HSIOverviewEvent) -> Unit
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) = with(lazyItemScope) {
        AnimatedVisibility(
            visible = state.tMobileLoginCardVisibility == true,
            exit = fadeOut(),
            content = { TMobileLoginInfoCard(onEvent = onEvent) }
        )
    }
}
