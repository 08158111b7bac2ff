package com.meldalio.tworld.twcore.imagepicker

/**
 * Used as a state reducer: returns a copy with only openBottomSheet changed.
 */
internal class BottomSheetTransform( private val isOpen: Boolean) : (ImagePickerState) -> ImagePickerState {
    override fun invoke(it: ImagePickerState): ImagePickerState {
        return it.copy(openBottomSheet = isOpen)
    }
}
