package com.meldalio.tworld.twcore.imagepicker

/**
 * The function type lets an instance be applied directly as a state update; only the dialog flag
 * changes.
 */
internal class AvatarSelectionDialogTransform( private val isAvatarSelectionDialogOpen: Boolean) : (ImagePickerState) -> ImagePickerState {
    override fun invoke(it: ImagePickerState): ImagePickerState {
        return it.copy(showAvatarSelectionDialog = isAvatarSelectionDialogOpen)
    }
}
