package com.meldalio.tworld.connect.debug_util

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.texts.TWText

/**
 * Typed as a RowScope extension so it fits row-scoped title slots.
 */
val FFDebugUtilTitle: @Composable RowScope.() -> Unit = {
    TWText(
        text = "Feature Flags Debug Util"
    )
}
