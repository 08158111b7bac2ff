/*
 * Retry callback that starts saveProfile again on the model's viewModelScope, since saveProfile
 * must run in a coroutine.
 */
package com.valsaro.tmtprofile.ui.edit_profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SaveErrorRetryAction(private val model: EditProfileViewModel) : Function0<Unit> {
    override fun invoke() {
        model.viewModelScope.launch {
            model.saveProfile()
        }
    }
}
