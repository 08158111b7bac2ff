/*
 * Holds image sizes in dp, and text sizes and line heights in sp, for the permission screen, each
 * one overridable per instance.
 */
package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * permissionDescFontSize (13.sp) and permissionDescTextSize (16.sp) are separate values, so
 * changing one leaves the other as it is.
 */
data class PermissionScreen (
val permissionScreenImageHeight: Dp = 185.dp,
val permissionScreenImageWidth: Dp = 167.dp,
// Text sizes
val permissionDescFontSize: TextUnit = 13.sp,
val permissionNotesLineHeight: TextUnit = 18.sp,
val permissionDescTextSize: TextUnit = 16.sp,
val permissionDescLineHeight: TextUnit = 22.sp,
val permissionHeadingTextSize: TextUnit = 28.sp,
val permissionNotificationImageHeight: Dp = 200.dp,
val permissionNotificationImageWidth: Dp = 196.dp
)
