/*
 * Lists the inputs that the picker view model accepts. Each data class carries one value for one
 * state field, while OnDismissBottomSheet carries none and is handled as closing the sheet.
 */
package com.meldalio.tworld.twcore.imagepicker

internal sealed class ImagePickerEvent {
    data class OnSelectedCategory(val category: String) : ImagePickerEvent()
    data class OnBottomSheetVisibility(val showBottomSheet: Boolean) : ImagePickerEvent()
    data class OnAvatarCategoryVisibility(val showAvatarCategoryScreen: Boolean) : ImagePickerEvent()
    data class OnAvatarBottomSheetVisibility(val showAvatarScreen: Boolean) : ImagePickerEvent()
    data class OnPermissionChecked(val permissionCheck: Boolean) : ImagePickerEvent()
    object OnDismissBottomSheet : ImagePickerEvent()
}
