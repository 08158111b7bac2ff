/*
 * Holds the chosen category and the flags the dialog reads to decide which surface to show.
 */
package com.meldalio.tworld.twcore.imagepicker

internal data class ImagePickerState(
    val isAvatarCategoryPickerOpen: Boolean,
    val selectedCategory: String,
    val askCameraPermission: Boolean,
    val openBottomSheet: Boolean,
    val showAvatarSelectionDialog: Boolean
)
