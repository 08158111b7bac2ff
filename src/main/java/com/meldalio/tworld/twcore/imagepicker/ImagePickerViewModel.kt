/*
 * Keeps the image picker state and maps each ImagePickerEvent to a transform that copies the state
 * with one field changed. Transforms are handed to updateState from BaseViewModel, and the
 * starting values come from createInitialState.
 */
package com.meldalio.tworld.twcore.imagepicker

import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class ImagePickerViewModel @Inject constructor(mAnalyticsHelper: IAnalyticsHelper): BaseViewModel<ImagePickerEvent, ImagePickerState>(mAnalyticsHelper) {
    /**
     * Starts with the bottom sheet open and both dialogs closed, so the sheet is shown first; the
     * category stays empty until one is picked.
     */
    override fun createInitialState(): ImagePickerState {
        return ImagePickerState(
            selectedCategory = "",
            isAvatarCategoryPickerOpen = false,
            askCameraPermission = false,
            openBottomSheet = true,
            showAvatarSelectionDialog = false
        )
    }

    /**
     * Each branch changes exactly one field. The when covers every subclass of the sealed event
     * type, so any new event needs its own branch here.
     */
    override fun handleEvent(event: ImagePickerEvent) {
        when (event) {
            is ImagePickerEvent.OnSelectedCategory -> updateState(SelectedCategoryTransform(event.category))
            is ImagePickerEvent.OnBottomSheetVisibility -> updateState(BottomSheetTransform(event.showBottomSheet))
            is ImagePickerEvent.OnAvatarCategoryVisibility ->
                updateState(AvatarCategoryPickerTransform(event.showAvatarCategoryScreen))
            is ImagePickerEvent.OnAvatarBottomSheetVisibility ->
                updateState(AvatarSelectionDialogTransform(event.showAvatarScreen))
            is ImagePickerEvent.OnPermissionChecked -> updateState(CheckPermissionTransform(event.permissionCheck))
            // Dismissal reuses BottomSheetTransform with false, giving the same result as
            // OnBottomSheetVisibility(false).
            ImagePickerEvent.OnDismissBottomSheet -> updateState(BottomSheetTransform(false))
        }
    }
}
