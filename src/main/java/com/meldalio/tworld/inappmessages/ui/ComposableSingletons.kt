/*
 * Holds composable lambdas that are created once as object properties, so every caller shares the
 * same instances.
 */
package com.meldalio.tworld.inappmessages.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

internal object ComposableSingletons {
    // Used by the read/unread view; draws nothing.
    val emptyContent: @Composable () -> Unit = {}

    /**
     * The tint comes from the current theme's accent thick border colour and is read when the
     * lambda composes.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.chevron_back),
            "Back",
            tint = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick
        )
    }
    /**
     * A null content description makes accessibility services treat this icon as decorative.
     */
    val deleteIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.icon_delete),
            null as String?
        )
    }
}
