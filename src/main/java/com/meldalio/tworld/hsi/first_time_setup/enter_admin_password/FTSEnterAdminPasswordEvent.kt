/*
 * The user actions the admin-password screen sends to its view model: password edits, submit, and
 * opening or closing the password help sheet.
 */
package com.meldalio.tworld.hsi.first_time_setup.enter_admin_password

sealed class FTSEnterAdminPasswordEvent {
    data class OnAdminPasswordTextChange(
        val newPassword: String
    ) : FTSEnterAdminPasswordEvent()

    object OnSubmitButtonClick : FTSEnterAdminPasswordEvent()

    object OnLocatePasswordBottomSheetOpen : FTSEnterAdminPasswordEvent()

    data class OnLocatePasswordBottomSheetClosed(
        val isFromCloseButton: Boolean
    ) : FTSEnterAdminPasswordEvent()
}
