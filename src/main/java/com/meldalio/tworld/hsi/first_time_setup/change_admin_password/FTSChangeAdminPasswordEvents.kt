/*
 * Closed set of user actions on the admin password step; because the class is sealed, a `when`
 * over these events can be checked for exhaustiveness.
 */
package com.meldalio.tworld.hsi.first_time_setup.change_admin_password

sealed class FTSChangeAdminPasswordEvents {
    data class OnAdminPasswordChange(val newPassword: String) : FTSChangeAdminPasswordEvents()
    data class OnRememberMeClicked(val isEnable: Boolean) : FTSChangeAdminPasswordEvents()
    object OnSubmitClick : FTSChangeAdminPasswordEvents()
    object HandleWANStrengthLogic : FTSChangeAdminPasswordEvents()
    object OpenSkipChangingAdminPasswordBS : FTSChangeAdminPasswordEvents()
    object DismissSkipChangingAdminPasswordBS : FTSChangeAdminPasswordEvents()

}
