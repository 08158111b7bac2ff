/*
 * Drives a profile editing screen whose whole state lives in one Compose state object.
 * getEditProfile shows a cached profile or a loading state, then fetches the profile and publishes
 * it as both the server copy and the editable form. The screen edits the form through uiState.
 * checkInputs validates the form locally and launches saveProfile only when it finds no field
 * error; saveProfile sends the update and maps service error codes onto field errors. Other
 * failures go to eventHandler with a retry action that calls back into this model.
 */
package com.valsaro.tmtprofile.ui.edit_profile

import analytics.AnalyticsManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.tmtcore.common.analytic.BaseImpressionInfo
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.models.APIError
import com.valsaro.tmtcore.models.profile.Birthday
import com.valsaro.tmtcore.models.profile.EditProfile
import com.valsaro.tmtcore.models.profile.ProfileUpdateRequestBody
import com.valsaro.tmtcore.util.AccessibilityUtils
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.Resource
import com.valsaro.tmtcore.util.ResultWrapper
import com.valsaro.tmtcore.util.TMTGlobalInfo
import errors.DisplayType
import errors.ErrorHelper
import errors.ErrorPresenter
import form.FieldError
import form.FieldErrors
import form.Month
import form.SaveStatus
import form.toForm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.ApiRepository
import repository.CacheManager
import state.EditProfileState
import util.allowedCharsPattern

class EditProfileViewModel(
    private val tmtGlobalInfo: TMTGlobalInfo,
    private val repository: ApiRepository,
    private val errorHelper: ErrorHelper,
    private val analyticsManager: AnalyticsManager,
    coreUtility: CoreUtility,
    private val cacheManager: CacheManager,
    appConfigPreferences: AppConfigPreferences,
    prefUtil: PrefUtil,
    navigationManager: NavigationManager,
    private val accessibilityUtils: AccessibilityUtils
) : BaseViewModel(appConfigPreferences) {

    /**
     * Updates below assign a new copy of the state rather than changing fields of the current one,
     * so Compose observes each change.
     */
    private val mutableUiState = mutableStateOf(EditProfileState())

    /**
     * Set by the screen; while it is null, API errors from loading and saving are dropped without
     * any message.
     */
    var eventHandler: ErrorPresenter? = null
    /**
     * Exposes the same MutableState object as mutableUiState, so the screen's writes to the form
     * land in the state this model validates and saves.
     */
    val uiState: MutableState<EditProfileState> = mutableUiState

    /**
     * Replaces the whole state, so field errors and save status are reset and the form is rebuilt
     * from the server profile, which hasChanges later compares against.
     */
    private fun publishProfile(profile: EditProfile) {
        mutableUiState.value = EditProfileState(
            editProfileResponse = Resource.success(profile),
            form = profile.toForm()
        )
    }

    fun getEditProfile() {
        // Logged-out users get no load; the state stays as it was.
        if (!tmtGlobalInfo.isLoggedIn()) return

        // A cached profile is shown at once while the fetch below still runs; without one, the
        // state becomes loading. Cached data that is not an EditProfile shows nothing and leaves
        // the state untouched.
        val cached = cacheManager.getCache("EDIT_PROFILE")
        if (cached?.data != null) {
            val cachedData = cached.data as? EditProfile
            cachedData?.let {
                publishProfile(it)
            }
        } else {
            mutableUiState.value = uiState.value.copy(
                editProfileResponse = Resource.loading()
            )
        }

        // Runs in both cases, so a cached profile is later overwritten by the fresh one, which
        // also replaces any form edits made in between.
        viewModelScope.launch {
            val result = repository.safeApiCall(
                Dispatchers.IO,
                "EDIT_PROFILE"
            ) { repository.getEditProfile() }
            if (result is ResultWrapper.Success) {
                publishProfile(result.value as EditProfile)
            } else if (result is ResultWrapper.Error) {
                // On failure only the response is marked as an error; the form keeps its current
                // contents.
                mutableUiState.value = uiState.value.copy(
                    editProfileResponse = Resource.error(result.error)
                )

                result.error?.let { error ->
                    if (!error.isValidError) return@launch

                    val eventData =
                        errorHelper.handleError(error, DisplayType.TOAST)
                    // The reload action lets the message retry this whole load.
                    eventHandler?.showError(
                        eventData,
                        "editprofile",
                        ReloadEditProfileAction(this@EditProfileViewModel)
                    )
                }
            }
        }
    }

    /**
     * Must run in a coroutine; it reads the form at call time and reports its outcome only through
     * saveStatus, fieldErrors or eventHandler.
     */
    suspend fun saveProfile() {
        val result: ResultWrapper<*>

        analyticsManager.trackEvent(BaseImpressionInfo(screenName = "profile_edit", element = "Save", descriptor = "profile_edit_save"))

        // Birthday starts as null, so it is left out unless the branch below adds it.
        val request = ProfileUpdateRequestBody(
            uiState.value.form.avatarId,
            uiState.value.form.displayName,
            uiState.value.form.bio,
            null
        )

        // Birthday is sent only when the profile has none yet and both month and day are filled; a
        // null isBirthdaySet counts as set. E.g. a month with day "  " sends no birthday.
        if (uiState.value.form.isBirthdaySet == false && uiState.value.form.month.isNotEmpty() &&
            uiState.value.form.day.trim().isNotEmpty()
        ) {
            val day = uiState.value.form.day
            val currentMonth = uiState.value.form.month

            // A month name that fromName does not know yields a null month number in the request.
            val month = Month.fromName(currentMonth)
            val req = request.copy(
                birthday = Birthday(
                    month?.number,
                    Integer.parseInt(day.trim())
                )
            )

            result = repository.safeApiCall(
                Dispatchers.IO,
                "UPLOAD_PROFILE"
            ) { repository.updateProfile(req) }
        } else {
            result = repository.safeApiCall(
                Dispatchers.IO,
                "UPDATE_PROFILE"
            ) { repository.updateProfile(request) }
        }

        when (result) {
            is ResultWrapper.Success<*> -> {
                // Only isSaved changes here, so field errors from an earlier attempt stay in
                // place.
                mutableUiState.value = uiState.value.copy(
                    saveStatus = uiState.value.saveStatus.copy(isSaved = true)
                )
            }

            is ResultWrapper.Error -> {
                // A null error leaves the state unchanged; otherwise field errors are collected on
                // a fresh EditProfileState, which clears earlier ones.
                result.error?.let { e ->
                    val errors = EditProfileState()

                    // Service validation codes map onto field errors; any other code is shown as a general error
                    when (e.code) {
                        "TMT-70000" -> {
                            errors.fieldErrors.displayNameError = FieldError.InvalidCharacters
                            errors.fieldErrors.bioError = FieldError.InvalidCharacters
                        }

                        "TMT-70001" -> {
                            errors.fieldErrors.displayNameError = FieldError.DisplayNameRejected
                        }

                        "TMT-70002" -> {
                            errors.fieldErrors.bioError = FieldError.BioRejected
                        }

                        "TMT-70004" -> {
                            errors.fieldErrors.dayError = FieldError.InvalidDate
                        }

                        else -> {
                            // Unmapped codes take the general error path, and the state below is
                            // still set to no field errors.
                            handleProfileSaveError(e)
                        }
                    }
                    // saveStatus comes from the fresh state with isSaved false, not from the
                    // current state.
                    mutableUiState.value = uiState.value.copy(
                        saveStatus = errors.saveStatus.copy(isSaved = false),
                        fieldErrors = errors.fieldErrors
                    )
                }
            }

            is ResultWrapper.AutoLogout -> {
                // A forced logout shows its error the same way, with the save retry action.
                handleProfileSaveError(result.error)
            }

            else -> {}
        }
    }

    /**
     * Compares the form with the loaded profile converted the same way; with no loaded profile it
     * reports no changes. Only avatar, name, bio, month and day count.
     */
    fun hasChanges(): Boolean {
        val value = uiState.value
        val profile =
            value.editProfileResponse.data?.let { it.toForm() } ?: return false
        val editProfile = value.form
        return !(
                editProfile.avatarId == profile.avatarId &&
                        editProfile.displayName == profile.displayName &&
                        editProfile.bio == profile.bio &&
                        editProfile.month == profile.month &&
                        editProfile.day == profile.day)
    }

    /**
     * Shows the error as a toast with a retry that runs saveProfile again; a null error shows
     * nothing.
     */
    suspend fun handleProfileSaveError(e: APIError?) {
        e?.let { error ->
            val eventData =
                errorHelper.handleError(error, DisplayType.TOAST)
            eventData?.let {
                // Both tracking infos are replaced by copies made with "profile"; null ones stay
                // null.
                it.clickInfo = it.clickInfo?.copy("profile")
                it.impressionInfo = it.impressionInfo?.copy("profile")
            }
            eventHandler?.showError(
                eventData,
                "editprofile",
                SaveErrorRetryAction(this)
            )
        }
    }

    /**
     * When no id matches, find yields null and indexOf is asked for null, which gives -1 unless
     * the list holds a null.
     */
    fun getAvatarIndex(selectedAvatarId: String): Int {
        val avatars = uiState.value.form.avatars
        return avatars.indexOf(avatars.find { it.id == selectedAvatarId })
    }

    /**
     * Recomputes all four field errors from scratch on each call, and starts saving only when none
     * is set.
     */
    fun checkInputs() {
        val saveStatus = SaveStatus(false, false)
        val profile = uiState.value.form
        val errors = FieldErrors(null, null, null, null)

        // Month without day is an error, month with day is range-checked, and any other case
        // clears the day error.
        if (profile.month.isNotEmpty() && profile.day.isEmpty()) errors.dayError = FieldError.InvalidDate
        else if (profile.month.isNotEmpty() && profile.day.isNotEmpty()) {
            val dayNum = profile.day
            val currentMonth = profile.month

            // A non-digit day such as "1a" fails here, before parsing.
            if (dayNum.all { it.isDigit() }) {
                val day = Integer.parseInt(profile.day.trim())
                val month = Month.fromName(currentMonth)
                // Highest allowed day for each month, by its position in the year
                val isValid = when (month?.ordinal) {
                    0 -> day in 1..31
                    1 -> day in 1..29
                    2 -> day in 1..31
                    3 -> day in 1..30
                    4 -> day in 1..31
                    5 -> day in 1..30
                    6 -> day in 1..31
                    7 -> day in 1..31
                    8 -> day in 1..30
                    9 -> day in 1..31
                    10 -> day in 1..30
                    11 -> day in 1..31
                    else -> false
                }
                if (!isValid) errors.dayError = FieldError.InvalidDate

            } else errors.dayError = FieldError.InvalidDate
        } else {
            errors.dayError = null
        }

        // A day without a month marks the month field, not the day.
        if (profile.month.isEmpty() && profile.day.isNotEmpty()) errors.monthError = FieldError.InvalidDate

        // Name may be up to 15 characters and bio up to 30; empty values pass.
        errors.displayNameError = validateField(profile.displayName, 15, FieldError.DisplayNameTooLong)
        errors.bioError = validateField(profile.bio, 30, FieldError.BioTooLong)

        if (errors.dayError != null
            || errors.monthError != null
            || errors.displayNameError != null
            || errors.bioError != null
        ) {
            // Any error blocks the save and marks it unsaved.
            mutableUiState.value = uiState.value.copy(
                saveStatus = saveStatus.copy(isSaved = false),
                fieldErrors = errors
            )
        } else {
            mutableUiState.value = uiState.value.copy(
                fieldErrors = errors
            )
            // The save runs on viewModelScope, so it is cancelled if the model is cleared.
            viewModelScope.launch {
                saveProfile()
            }
        }
    }

    /**
     * Length is checked before characters, so a 16-character name with bad characters reports only
     * DisplayNameTooLong; the whole value must match the allowed pattern.
     */
    private fun validateField(value: String?, maxLength: Int, errorCode: FieldError): FieldError? {
        return when {
            value.isNullOrEmpty() -> null
            value.length > maxLength -> errorCode
            !value.matches(allowedCharsPattern.toRegex()) -> FieldError.InvalidCharacters
            else -> null
        }
    }
}
