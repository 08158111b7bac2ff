/*
 * Shows the scam-shield widget in a lazy list and reports when it becomes visible. The widget gets
 * scamShieldVisible as its enable flag, and an effect keyed on that flag notifies the screen.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.meldalio.tworld.scamshieldinterface.models.IScamShieldWidgetReusableInterface

internal class ScamShieldItem(
    private val scamShieldWidgetUi: IScamShieldWidgetReusableInterface,
    private val state: HomeScreenState,
    private val onEvent: (HomeScreenEvent) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        scamShieldWidgetUi.ScamShieldWidget(
            isWidgetEnable = state.scamShieldVisible
        )
        // This is sent once each time scamShieldVisible becomes true while this item is
        // composed.
        LaunchedEffect(state.scamShieldVisible) {
            // The effect also runs when the flag turns false, and this check keeps that run from
            // sending an event.
            if (state.scamShieldVisible) {
                onEvent(HomeScreenEvent.OnScamShieldCardVisible)
            }
        }
    }
}
