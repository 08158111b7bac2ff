package com.meldalio.tworld.reusables.menu

import androidx.annotation.DrawableRes

/**
 * Data class representing an item in the overflow menu.
 *
 * @param id Unique identifier for the menu item
 * @param title The display text for the menu item
 * @param leadingIcon Drawable resource ID for the icon displayed before the title
 *
 * Example usage:
 * ```
 * val items = listOf(
 *     TWOverflowMenuItem(
 *         id = 1,
 *         title = "Edit",
 *         leadingIcon = R.drawable.ic_edit
 *     ),
 *     TWOverflowMenuItem(
 *         id = 2,
 *         title = "Delete",
 *         leadingIcon = R.drawable.ic_delete
 *     )
 * )
 * ```
 */
data class TWOverflowMenuItem(
    val id: Int,
    val title: String,
    @get:DrawableRes val leadingIcon: Int,
)
