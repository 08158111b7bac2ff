package com.meldalio.tworld.dashboard.notification.main

import androidx.compose.runtime.Composable

/** Recomposes the message screen with the same arguments. */
private class ShowMessageScreenLambda2(
    private val showOptionToolBar: Boolean,
) {
    /**
     * Only showOptionToolBar is captured, and nothing else is passed on.
     */
    @Composable
    operator fun invoke() = ShowMessageScreen(showOptionToolBar)
}
