/*
 * One bottom-menu tab: route key, label, icons, selected-icon tint flag and an optional sort
 * position.
 */
package com.meldalio.tworld.dashboard.navigation

import androidx.annotation.DrawableRes

data class BottomMenuItem(
    val key: String,
    val value: String,
    @DrawableRes
    val defaultIcon: Int,
    @DrawableRes
    val selectedIcon: Int,
    val isNoTintRequiredForSelectedIcon: Boolean = false,
    val index: Int? = null
)
