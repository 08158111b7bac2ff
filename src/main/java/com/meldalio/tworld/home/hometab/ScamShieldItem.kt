package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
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
        // This is sent after the widget call on every composition of this item, whether or not
        // scamShieldVisible is true.
        onEvent(HomeScreenEvent.OnScamShieldCardVisible)
    }
}
