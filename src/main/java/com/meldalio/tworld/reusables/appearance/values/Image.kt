/*
 * Groups the dp sizes for icons, avatars, circular images, badges and car images into one
 * immutable value with defaults.
 */
package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class Image(
    val iconSize: Dp = 24.dp,
    val circularSizeSmall: Dp = 40.dp,
    val circularSize: Dp = 48.dp,
    val iconSizeLarge: Dp = 52.dp,
    val circularSizeLarge: Dp = 80.dp,
    val gatewayIcon: Dp = 90.dp,
    val bottomBarTextBadge: Dp = 20.dp,
    val carHeight: Dp = 90.dp,
    val carWidth: Dp = 183.dp,
    val avatarSize: Dp = 40.dp,
) {
    /**
     * These are computed aliases, so copy(circularSizeLarge = ...) also changes large.
     */
    val large: Dp get() = circularSizeLarge
    val avatar: Dp get() = avatarSize
}
