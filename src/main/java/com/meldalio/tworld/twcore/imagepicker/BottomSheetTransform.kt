/*
 * Copies the picker state with only the bottom sheet's open flag set to the constructor value.
 */
package com.meldalio.tworld.twcore.imagepicker

internal class BottomSheetTransform( private val isOpen: Boolean) : (ImagePickerState) -> ImagePickerState {
    override fun invoke(state: ImagePickerState): ImagePickerState {
        return state.copy(openBottomSheet = isOpen)
    }
}
