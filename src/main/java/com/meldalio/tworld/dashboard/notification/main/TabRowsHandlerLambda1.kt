package com.meldalio.tworld.dashboard.notification.main

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.Padding

/** Tab row indicator. */
internal class TabRowsHandlerLambda1(
    private val indicatorModifier: Modifier,
    private val paddings: Padding,
) {
    /**
     * The tab positions in it are never read, so the current selection has no effect here.
     */
    @Composable
    operator fun invoke(it: List<TabPosition>) {
        // The padded modifier is not used, so no indicator is drawn.
        indicatorModifier.padding(horizontal = paddings.large)
    }
}
