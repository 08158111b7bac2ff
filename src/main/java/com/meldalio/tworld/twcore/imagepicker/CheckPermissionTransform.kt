/*
 * Copies the picker state with askCameraPermission set to the constructor flag; the other fields
 * stay unchanged.
 */
package com.meldalio.tworld.twcore.imagepicker

internal class CheckPermissionTransform(private val isPermissionGiven: Boolean) : (ImagePickerState) -> ImagePickerState {
    override fun invoke(state: ImagePickerState): ImagePickerState {
        return state.copy(askCameraPermission = isPermissionGiven)
    }
}
