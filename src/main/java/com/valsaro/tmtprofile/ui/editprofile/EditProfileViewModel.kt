/*
 * Holds the edit-profile screen state: it loads the profile from cache and then the network,
 * checks the name and birth-date fields, launches saveProfile, and turns API errors into field
 * errors or a toast error state. All state lives in one Compose state value, exposed read-only as
 * uiState. Each update replaces that value with a copy of the current one, so later writes keep
 * earlier fields unless they override them. getEditProfile fills the form through onProfileLoaded,
 * and validateAndSave only reaches saveProfile when no field error remains.
 */
package com.valsaro.tmtprofile.ui.editprofile

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.models.APIError
import com.valsaro.tmtcore.models.profile.EditProfile
import com.valsaro.tmtcore.util.AccessibilityUtils
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.Resource
import com.valsaro.tmtcore.util.ResultWrapper
import com.valsaro.tmtcore.util.TMTGlobalInfo
import com.valsaro.tmtprivacy.policy.ProfileBaseViewModel
import errors.DisplayType
import errors.ErrorHelper
import errors.ErrorState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.ApiRepository
import repository.CacheManager
import repository.fetchEditProfile

class EditProfileViewModel(
    appConfigPreferences: AppConfigPreferences,
    val tmtGlobalInfo: TMTGlobalInfo,
    val repository: ApiRepository,
    val errorHelper: ErrorHelper,
    val analyticsHelper: AnalyticsHelper,
    coreUtility: CoreUtility,
    val cacheManager: CacheManager,
    prefUtil: PrefUtil,
    val accessibilityUtils: AccessibilityUtils,
    val appApiMonitor: AppApiMonitor
) : ProfileBaseViewModel(appConfigPreferences) {
    /**
     * Writable holder behind uiState; every write replaces the whole EditProfileState.
     */
    val mutableState = mutableStateOf(EditProfileState())
    val uiState: State<EditProfileState> = mutableState

    /**
     * Builds the label list on each call and matches exactly, so case or spacing differences fail.
     */
    fun isMonthName(name: String) = name in Month.values().map { it.label }

    /**
     * Length is checked before the pattern, so a 16-character name with limit 15 gets the too-long
     * error even if its characters are invalid. Empty input passes.
     */
    fun validateField(
        input: String,
        limit: Int,
        errorIfTooLong: FieldError
    ): FieldError? = when {
        input.length > limit -> errorIfTooLong
        input.isEmpty() || NamePatterns.validName.matcher(input).matches() -> null
        else -> FieldError.InvalidCharacters
    }

    fun validateAndSave() {
        val form = uiState.value.form
        val firstNameError = validateField(form.firstName, 15, FieldError.NameTooLong)
        val lastNameError = validateField(form.lastName, 30, FieldError.LastNameTooLong)

        val fieldErrors = FieldErrors(
            firstName = firstNameError,
            lastName = lastNameError
        )

        val month = form.month
        val day = form.day
        // The date is checked only when the month or day is filled; both empty counts as valid.
        val isValidDate = if (month.isNotEmpty() || day.isNotEmpty()) {
            val dayNumber = day.toIntOrNull()
            // Highest day allowed for each month, in declaration order; February allows 29
            val maxDays = when (Month.values().find { it.label == month }?.ordinal) {
                0, 2, 4, 6, 7, 9, 11 -> 31
                1 -> 29
                3, 5, 8, 10 -> 30
                else -> null
            }
            // Example: month ordinal 3 allows 30 days, so day "31" is invalid; a non-numeric day
            // or an unknown month is invalid too.
            maxDays != null && dayNumber != null && dayNumber in 1..maxDays
        } else true

        if (!isValidDate) {
            if (!isMonthName(month)) fieldErrors.month = FieldError.InvalidDate
            // The day is flagged when it is not a number from 1 to 31, or when the month is known,
            // since the day must then exceed that month's limit. Example: an unknown month with
            // day "10" flags only the month.
            if (day.toIntOrNull()?.let { it !in 1..31 } != false || isMonthName(month)) {
                fieldErrors.day = FieldError.InvalidDate
            }
        }

        val hasErrors = listOf(
            fieldErrors.firstName,
            fieldErrors.lastName,
            fieldErrors.month,
            fieldErrors.day
        ).any { it != null }

        when {
            // Writing the all-null errors clears any errors left from an earlier attempt;
            // isSaveEnabled is left unchanged.
            !hasErrors -> {
                mutableState.value = uiState.value.copy(fieldErrors = fieldErrors)
                viewModelScope.launch { saveProfile() }
            }

            else -> {
                mutableState.value = uiState.value.copy(
                    fieldErrors = fieldErrors,
                    isSaveEnabled = false
                )
            }
        }
    }


    fun getEditProfile() {
        // Logged out, nothing changes, not even the loading state.
        if (!tmtGlobalInfo.isLoggedIn()) return

        mutableState.value = uiState.value.copy(resource = Resource.loading())

        // A cached profile replaces the loading state at once; a later network success overwrites
        // the form again, discarding edits made in between.
        val cached = cacheManager.getCache("EDIT_PROFILE")?.data as? EditProfile
        if (cached != null) onProfileLoaded(cached)

        viewModelScope.launch {
            // Other result kinds leave the state as loading, or as the cached success.
            when (val result = repository.makeApiCall(
                Dispatchers.IO, "EDIT_PROFILE", fetchEditProfile(repository)
            )) {
                is ResultWrapper.Success -> onProfileLoaded(result.value)
                is ResultWrapper.Error -> handleGetEditProfileError(result.error)
                else -> Unit
            }
        }
    }

    fun onProfileLoaded(profile: EditProfile) {
        mutableState.value = uiState.value.copy(
            resource = Resource.success(profile),
            form = profile.toFormState()
        )
    }

    /**
     * The error resource is always written; a toast error state is added only for a non-null,
     * valid error, with getEditProfile as its retry action.
     */
    suspend fun handleGetEditProfileError(error: APIError?) {
        mutableState.value = uiState.value.copy(resource = Resource.error(error))
        if (error == null || !error.isValidError) return
        val state = uiState.value
        val errorModel = errorHelper.handleError(error, DisplayType.TOAST)
        mutableState.value = state.copy(errorState = ErrorState(errorModel, this::getEditProfile))
    }

    /**
     * Returns null when there is no error and Unit otherwise.
     */
    suspend fun handleProfileSaveToastError(error: APIError?): Unit? {
        error ?: return null
        val state = uiState.value
        val errorModel = errorHelper.handleError(error, DisplayType.TOAST)
        errorModel?.let {
            it.clickInfo = it.clickInfo?.copy("profile")
            it.impressionInfo = it.impressionInfo?.copy("profile")
        }
        // The retry action starts saveProfile in a new coroutine.
        mutableState.value = state.copy(
            errorState = ErrorState(errorModel) { viewModelScope.launch { saveProfile() } }
        )
        return Unit
    }

    suspend fun handleSaveProfileError(error: APIError?): Unit? {
        error ?: return null
        val fieldErrors = FieldErrors()
        // Known codes become field errors. Any other code shows a toast, and its errorState
        // survives the copy below because that copy reads the updated uiState.
        when (error.code) {
            "TMT-70000" -> {
                fieldErrors.firstName = FieldError.InvalidCharacters
                fieldErrors.lastName = FieldError.InvalidCharacters
            }

            "TMT-70001" -> fieldErrors.firstName =
                FieldError.InvalidFirstName

            "TMT-70002" -> fieldErrors.lastName =
                FieldError.InvalidLastName

            "TMT-70004" -> fieldErrors.day = FieldError.InvalidDate
            else -> handleProfileSaveToastError(error)
        }
        mutableState.value = uiState.value.copy(
            isSaveEnabled = false,
            fieldErrors = fieldErrors
        )
        return Unit
    }
}
