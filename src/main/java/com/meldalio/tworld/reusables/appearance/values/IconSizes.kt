package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of icon buttons and round images that screens read by name.
 */
data class IconSizes(
    val settingsButton: Dp = 48.dp,
    val chatBotButton: Dp = 48.dp,
    val fab: Dp = 56.dp,
    val avatar: Dp = 40.dp,
)
