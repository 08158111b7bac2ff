/*
 * Adds one list item whose spacer content fades out when the login card visibility turns off.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyListScope

internal val tMobileLoginItem: LazyListScope.(HSIOverviewScreenState) -> Unit = { state ->
    item {
        // Only an explicit true shows it; null or false hides it.
        AnimatedVisibility(
            visible = state.tMobileLoginCardVisibility == true,
            exit = fadeOut(),
            content = animatedSpacerB
        )
    }
}
