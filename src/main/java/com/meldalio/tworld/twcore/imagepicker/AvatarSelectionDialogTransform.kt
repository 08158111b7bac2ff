/*
 * Copies the picker state, replacing only the avatar selection dialog flag with the value given at
 * construction; other fields carry over.
 */
package com.meldalio.tworld.twcore.imagepicker

internal class AvatarSelectionDialogTransform( private val isAvatarSelectionDialogOpen: Boolean) : (ImagePickerState) -> ImagePickerState {
    override fun invoke(state: ImagePickerState): ImagePickerState {
        return state.copy(showAvatarSelectionDialog = isAvatarSelectionDialogOpen)
    }
}
