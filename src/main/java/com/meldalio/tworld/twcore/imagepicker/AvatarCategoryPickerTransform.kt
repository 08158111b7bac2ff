/*
 * Copies the picker state, replacing only the avatar category picker flag with the value given at
 * construction.
 */
package com.meldalio.tworld.twcore.imagepicker

internal class AvatarCategoryPickerTransform(private val isCategoryPickerOpen : Boolean) : (ImagePickerState) -> ImagePickerState {
    override fun invoke(state: ImagePickerState): ImagePickerState {
        return state.copy(isAvatarCategoryPickerOpen = isCategoryPickerOpen)
    }
}
