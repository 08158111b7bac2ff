/*
 * Retry callback that reloads the profile through the model's getEditProfile.
 */
package com.valsaro.tmtprofile.ui.edit_profile

class ReloadEditProfileAction(private val model: EditProfileViewModel) : Function0<Unit> {
    override fun invoke() {
        model.getEditProfile()
    }
}
