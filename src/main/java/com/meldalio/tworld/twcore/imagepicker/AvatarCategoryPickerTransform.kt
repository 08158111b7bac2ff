package com.meldalio.tworld.twcore.imagepicker

/**
 * Only toggles the category picker flag; the selected category is left unchanged.
 */
internal class AvatarCategoryPickerTransform(private val isCategoryPickerOpen : Boolean) : (ImagePickerState) -> ImagePickerState {
    override fun invoke(it: ImagePickerState): ImagePickerState {
        return it.copy(isAvatarCategoryPickerOpen = isCategoryPickerOpen)
    }
}
