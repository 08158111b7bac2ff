package com.valsaro.tmtprofile.ui.editprofile

import com.valsaro.tmtcore.models.profile.Birthday
import com.valsaro.tmtcore.models.profile.ProfileUpdateRequestBody
import com.valsaro.tmtcore.util.Resource
import com.valsaro.tmtcore.util.ResultWrapper
import kotlinx.coroutines.Dispatchers

/**
 * Sends the form. The birthday goes only while none is set and both month and day are filled; a
 * saved profile makes the profile screen fetch again.
 */
suspend fun EditProfileViewModel.saveProfile() {
    analyticsHelper.trackSave()
    val form = uiState.value.form
    val month = Month.values().firstOrNull { it.label == form.month }
    val birthday = if (!form.isBirthdaySet && month != null && form.day.isNotBlank()) {
        Birthday(month.ordinal + 1, form.day.trim().toInt())
    } else null
    val request = ProfileUpdateRequestBody(form.avatarId, form.firstName, form.lastName, birthday)
    when (val result = repository.makeApiCall(Dispatchers.IO, "EDIT_PROFILE") { repository.updateProfile(request) }) {
        is ResultWrapper.Success -> {
            appApiMonitor.updateProfileRefresh(true)
            mutableState.value = uiState.value.copy(
                resource = Resource.success(result.value),
                form = result.value?.toFormState() ?: form,
                isSaved = true,
                errorState = null
            )
        }
        is ResultWrapper.Error -> handleSaveProfileError(result.error)
        else -> Unit
    }
}
