/*
 * Recomputes on every edit whether all three password fields contain non-blank text and writes
 * that flag into the view model's loadingState.
 */
package com.valsaro.profilesdk.changePassword.ui

import android.text.Editable
import android.text.TextWatcher

class ChangePasswordTextWatcher(private val activity: ChangePasswordActivity) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        val viewModel = activity.viewModel
        val oldPassword = activity.binding.tietCurrentPassword.text.toString().trim()
        val newPassword = activity.binding.tietNewPassword.text.toString().trim()
        val confirmNewPassword = activity.binding.tietConfirmNewPassword.text.toString().trim()
        // The values are trimmed first, so whitespace-only input counts as empty; for example, "
        // " trims to length 0 and sets the flag to false.
        viewModel.loadingState.value =
            oldPassword.length >= 1 && newPassword.length >= 1 && confirmNewPassword.length >= 1
    }
}
