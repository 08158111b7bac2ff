/*
 * Shows a spacer one theme item-spacing tall inside a lazy list item. It is visible only while the
 * screen state's login card flag is exactly true, and it fades out when the flag turns false or
 * null.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

internal class AnimatedSpacerItem(private val state: HSIOverviewScreenState) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) = with(lazyItemScope) {
        // Comparing with true treats a null flag the same as false, so the spacer stays hidden
        // until the flag is set.
        AnimatedVisibility(
            visible = state.tMobileLoginCardVisibility == true,
            exit = fadeOut(),
            content = { Spacer(Modifier.height(LocalTWValues.current.spacing.itemSpacing)) },
        )
    }
}
