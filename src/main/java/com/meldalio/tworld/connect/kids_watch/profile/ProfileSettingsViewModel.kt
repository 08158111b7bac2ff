/*
 * Drives the screen that edits a kid watch profile: its name, birth date and avatar image, plus
 * deleting the profile. UI events enter through handleEvent, which changes ProfileSettingsUIState
 * either with inline copy lambdas or with the private reducer objects and classes at the bottom.
 * On save, any avatar upload or delete runs first. Then buildUpdateKidRequest builds the request
 * and updateChildProfile sends it, writes the returned watch into state, shows a snackbar and
 * returns to the root. selectedImagePath is the state shared between events: OnImageSelected sets
 * it, OnImageDeleted clears it, and OnSaveProfileButtonClick reads it to choose between uploading
 * and deleting the avatar. Every network call sets loading through StartLoading, and each outcome
 * clears it again.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import app.callbacks.LogFormatter
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.utils.BitmapUtils
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.connect.utils.FileUtils
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.update.UpdateKid
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Hilt-injected; analyticsHelper is only handed to BaseViewModel, whose trackEvent and updateState
 * this class relies on.
 */
@HiltViewModel
class ProfileSettingsViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val profileSettingInteractor: ProfileSettingInteractor,
    private val standardDispatchers: StandardDispatchers,
    private val languageService: LanguageService,
    private val snackBarDelegate: SnackBarDelegate,
    internal val authServiceProvider: AuthServiceProvider
) : BaseViewModel<ProfileSettingEvent, ProfileSettingsUIState>(analyticsHelper) {

    /**
     * Path of the PNG written by OnImageSelected; an empty value means no new image is pending, so
     * a save after an image edit deletes the avatar instead of uploading one.
     */
    var selectedImagePath: String = ""

    /**
     * Arguments are positional, so they must follow the parameter order of the
     * ProfileSettingsUIState constructor; reordering that class changes what each value here
     * means.
     */
    override fun createInitialState(): ProfileSettingsUIState {
        return ProfileSettingsUIState(
            true,
            false,
            null,
            null,
            null,
            "",
            false,
            false,
            false,
            false,
            false,
            null,
            false
        )
    }

    /**
     * Used on every failure branch so the loading flag raised by StartLoading does not stay set.
     */
    private fun hideLoading() {
        updateState(StopLoading)
    }

    /**
     * Any null step in the date round trip below leaves birthdate null. With a null watch, thingId
     * becomes the text "null", because toString is called on the null id.
     */
    private fun buildUpdateKidRequest(selectedWatch: KidsWatch?, name: String?, dob: String?): UpdateKid {
        val englishFormatter = DateUtils.isoDateTimeFormat
        // The displayed birth date is re-parsed in the yyyy-MM-dd form the request expects
        val dateOfBirth =
            if (dob != null) DateUtils.parseDate(dob, "MMMM dd yyyy") else null
        // A formatting failure is logged and treated the same as having no date.
        val dateOfBirthAsText = if (dateOfBirth != null) {
            try {
                englishFormatter.format(dateOfBirth)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        } else {
            null
        }
        // The ISO text is parsed again with the "yyyy-MM-dd" pattern, so birthdate is whatever
        // DateUtils.parseDate returns for that text.
        val parsedDob = if (dateOfBirthAsText != null) {
            DateUtils.parseDate(dateOfBirthAsText, "yyyy-MM-dd")
        } else {
            null
        }
        return UpdateKid(
            thingId = selectedWatch?.id.toString(),
            name = name,
            birthdate = parsedDob,
            relation = selectedWatch?.relation,
            locationRateProfile = selectedWatch?.locationRateProfile,
            locationRateValueInSeconds = selectedWatch?.locationRateValueInSeconds,
            watchType = selectedWatch?.watchType,
            goals = selectedWatch?.goals
        )
    }

    /**
     * Sends one event under the fixed category "Watch settings", with eventAction as its name and
     * the attribute map below as its properties.
     */
    fun trackAnalytics(
        eventAction: String,
        action: String,
        label: String,
        additionalAttributes: Map<String, Any?>,
        screenName: String
    ) {
        val analyticsAttrs: MutableMap<String, Any?> = hashMapOf(
            "action" to action,
            "label" to label,
            "channel" to "Connect",
            "screen_name" to screenName,
            "sub_section" to "Kids",
            "event_version" to 2
        )
        // Merged after the base map, so a caller key such as "label" overrides the base value with
        // the same key.
        analyticsAttrs.putAll(additionalAttributes)

        trackEvent(
            category = "Watch settings",
            action = "Event Attribute",
            name = eventAction,
            props = analyticsAttrs,
        )
    }

    override fun handleEvent(event: ProfileSettingEvent) {
        when (event) {
            is ProfileSettingEvent.OnBackPressed -> {
                // The UI reports whether save is enabled; with unsaved edits, a back press opens
                // the confirmation dialog instead of leaving.
                if (event.isSaveButtonEnabled) {
                    updateState {
                        copy(showSaveYourChangesDialog = true)
                    }
                } else {
                    navigationManager.navigateToRoot()
                }
            }
            is ProfileSettingEvent.OnDontSaveButtonClick -> navigationManager.navigateToRoot()
            is ProfileSettingEvent.hideDontSaveDialog -> updateState {
                copy(showSaveYourChangesDialog = false)
            }
            is ProfileSettingEvent.OnProfileNameChanged -> updateState {
                copy(
                    thingMemberName = event.updatedName,
                    saveButtonEnableState = true
                )
            }
            is ProfileSettingEvent.OpenCalendar -> updateState {
                copy(calendarVisible = true)
            }
            is ProfileSettingEvent.UpdateDateOfBirth -> updateState {
                copy(
                    dateOfBirth = event.date,
                    saveButtonEnableState = true,
                    calendarVisible = false
                )
            }
            is ProfileSettingEvent.OnSaveButtonEnable -> updateState {
                copy(saveButtonEnableState = event.saveButtonEnabled)
            }
            is ProfileSettingEvent.OnSaveProfileButtonClick -> {
                if (event.didEditImage) {
                    if (selectedImagePath.isNotEmpty()) {
                        event.selectedWatch?.id?.let { kidId ->
                            val imagePath = selectedImagePath
                            viewModelScope.launch(standardDispatchers.ioDispatcher) {
                                updateState(StartLoading)
                                val profileImage = FileUtils.createFilePart(imagePath, null)
                                val profileResponse =
                                    profileSettingInteractor.uploadAvatar(kidId, profileImage)
                                Timber.d(profileResponse.toString())
                                when (profileResponse) {
                                    is NetworkResult.Success -> {
                                        val updateKidRequest = buildUpdateKidRequest(
                                            event.selectedWatch,
                                            event.name.toString(),
                                            event.dob
                                        )
                                        updateChildProfile(updateKidRequest)
                                    }
                                    is NetworkResult.ApiError -> {
                                        hideLoading()
                                        snackBarDelegate.showLocalizedSnackBar(languageService)
                                    }
                                    else -> {
                                        hideLoading()
                                        snackBarDelegate.showLocalizedSnackBar(languageService)
                                    }
                                }
                            }
                        }
                    } else {
                        event.selectedWatch?.id?.let { kidId ->
                            viewModelScope.launch(standardDispatchers.ioDispatcher) {
                                updateState(StartLoading)
                                // Runs the call on the interactor's own dispatcher, even though
                                // the coroutine already started on the IO dispatcher.
                                val deleteResponse = withContext(profileSettingInteractor.dispatcher.ioDispatcher) {
                                    profileSettingInteractor.deleteAvatar(kidId)
                                }
                                Timber.d(deleteResponse.toString())
                                when (deleteResponse) {
                                    is NetworkResult.Success -> {
                                        // Loading is cleared here and raised again at once by
                                        // updateChildProfile.
                                        hideLoading()
                                        val updateKidRequest = buildUpdateKidRequest(
                                            event.selectedWatch,
                                            event.name.toString(),
                                            event.dob
                                        )
                                        updateChildProfile(updateKidRequest)
                                    }
                                    is NetworkResult.ApiError -> {
                                        hideLoading()
                                        snackBarDelegate.showLocalizedSnackBar(languageService)
                                    }
                                    else -> {
                                        hideLoading()
                                        snackBarDelegate.showLocalizedSnackBar(languageService)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    val updateKidRequest = buildUpdateKidRequest(
                        event.selectedWatch,
                        event.name.toString(),
                        event.dob
                    )
                    updateChildProfile(updateKidRequest)
                }
            }
            is ProfileSettingEvent.OnAnalyticsEvent -> trackAnalytics(
                eventAction = event.eventAction,
                action = event.action,
                label = event.label,
                additionalAttributes = event.additionalAttributes,
                screenName = event.screenName
            )
            is ProfileSettingEvent.ShowDeleteConfirmationDialogEvent -> updateState {
                copy(showDeleteConfirmationDialog = true)
            }
            is ProfileSettingEvent.HideDeleteConfirmationDialogEvent -> updateState {
                copy(showDeleteConfirmationDialog = false)
            }
            is ProfileSettingEvent.DeleteChildProfileEvent -> {
                // Without a thing id the event is ignored, and no request or loading state occurs.
                val safeId = event.thingId ?: return

                viewModelScope.launch(standardDispatchers.ioDispatcher) {
                    updateState(StartLoading)

                    val result = withContext(profileSettingInteractor.dispatcher.ioDispatcher) {
                        profileSettingInteractor.deleteChildProfile(safeId)
                    }

                    Timber.d(result.toString())
                    when (result) {
                        is NetworkResult.Success -> {
                            hideLoading()
                            // After deletion this goes to "connect" and pops the back stack up to
                            // and including the notification screen destination.
                            navigationManager.navigateWithOptions(
                                navOptions = navOptions {
                                    popUpTo(
                                        NavigationBase.notificationScreen.destination
                                    ) {
                                        inclusive = true
                                    }
                                },
                                destination = "connect"
                            )
                        }
                        is NetworkResult.ApiError -> {
                            hideLoading()
                            snackBarDelegate.showLocalizedSnackBar(languageService)
                        }
                        else -> {
                            hideLoading()
                            snackBarDelegate.showLocalizedSnackBar(languageService)
                        }
                    }
                }
            }
            is ProfileSettingEvent.OnNameCleared -> updateState {
                copy(thingMemberName = "")
            }
            is ProfileSettingEvent.EditProfileImageClicked -> {
                updateState {
                    copy(showImagePickerDialog = true)
                }
                trackAnalytics(
                    eventAction = "Edit Profile Picture",
                    action = "Button Click",
                    label = "Edit",
                    additionalAttributes = mapOf("click_to_action" to "1"),
                    screenName = "Edit Child Profile"
                )
            }
            is ProfileSettingEvent.OnImageSelected -> {
                // The bitmap is copied before use. The copy is both shown in state and written to
                // "tmp_childProfileImage.png", and the returned path is kept for upload on save.
                val bitmap = BitmapUtils.copyBitmap(event.bitmap.asAndroidBitmap())
                updateState {
                    copy(
                        saveButtonEnableState = true,
                        selectedImage = bitmap.asImageBitmap(),
                        isWatchSelected = true
                    )
                }
                selectedImagePath = BitmapUtils.saveBitmap(event.activity, bitmap, "tmp_childProfileImage.png")
            }
            is ProfileSettingEvent.OnChildImageEdited -> updateState {
                copy(showImagePickerDialog = event.showDialog)
            }
            is ProfileSettingEvent.OnImageDeleted -> {
                updateState {
                    copy(
                        thingMemberImage = null,
                        saveButtonEnableState = true,
                        selectedImage = null,
                        isWatchSelected = true
                    )
                }
                // An empty path makes the next save with didEditImage take the delete-avatar
                // branch.
                selectedImagePath = ""
            }
        }
    }

    /**
     * Called directly for name or date edits, or after a successful avatar upload or delete. It
     * raises loading, sends the update, and on success hands off to the main thread for UI work.
     */
    fun updateChildProfile(updateKidRequest: UpdateKid) {
        viewModelScope.launch(standardDispatchers.ioDispatcher) {
            updateState(StartLoading)

            val response = withContext(profileSettingInteractor.dispatcher.ioDispatcher) {
                profileSettingInteractor.updateProfileSettingApi(updateKidRequest)
            }

            Timber.d(response.toString())
            when (response) {
                is NetworkResult.Success -> {
                    val value = response.response
                    // A new coroutine is launched and switched to Main, because the snackbar and
                    // navigation run on the main thread while the outer coroutine ends here.
                    viewModelScope.launch(standardDispatchers.ioDispatcher) {
                        withContext(Dispatchers.Main) {
                            try {
                                val data = value?.data
                                // SelectedWatchUpdate stores the returned watch, which may be
                                // null, and clears loading, so no hideLoading is needed on this
                                // path.
                                updateState(SelectedWatchUpdate(data))
                                showSnackBar(
                                    languageService.getFormattedString(R.string.snackbar_updated_message),
                                    R.drawable.ic_check_circle,
                                    0,
                                    languageService.getFormattedString(R.string.snackbar_action_close),
                                    snackBarDelegate
                                )
                                navigationManager.navigateToRoot()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                val data = value?.data
                                updateState(SelectedWatchUpdate(data))
                            }
                        }
                    }
                }
                is NetworkResult.ApiError -> {
                    hideLoading()
                    snackBarDelegate.showLocalizedSnackBar(languageService)
                }
                else -> {
                    hideLoading()
                    snackBarDelegate.showLocalizedSnackBar(languageService)
                }
            }
        }
    }

    /**
     * Copies the selected watch data into the state.
     */
    fun collectArguments(selectedWatch: KidsWatch?) {
        // A null watch is only logged, and the state keeps its initial values.
        if (selectedWatch == null) {
            Timber.i("#### else null")
        } else {
            val watchBirthdate = selectedWatch.birthdate
            // A watch without a birth date shows an empty date text rather than null.
            var formattedDate = ""
            if (watchBirthdate != null) {
                formattedDate = DateUtils.formatShortDate(watchBirthdate)
            }
            val watchAvatarUrl = selectedWatch.avatarUrl
            // Selection is stored first, then the editable fields; a missing avatar URL becomes an
            // empty string.
            updateState(WatchSelectionUpdate(selectedWatch))
            updateState(WatchDetailsUpdate(selectedWatch, watchAvatarUrl ?: "", formattedDate))
            Timber.i(LogFormatter.concat(" if view model value  #### ", watchAvatarUrl))
        }
    }

    /**
     * Reducers are plain functions from state to state that updateState applies. This one holds no
     * data, so it is an object.
     */
    private object StartLoading : (ProfileSettingsUIState) -> ProfileSettingsUIState {
        override fun invoke(state: ProfileSettingsUIState): ProfileSettingsUIState {
            return state.copy(loading = true)
        }
    }

    /**
     * Sets the watch returned by the server and clears loading in the same copy.
     */
    private class SelectedWatchUpdate(
        private val selectedWatch: KidsWatch?
    ) : (ProfileSettingsUIState) -> ProfileSettingsUIState {
        override fun invoke(state: ProfileSettingsUIState): ProfileSettingsUIState {
            return state.copy(
                loading = false,
                selectedWatch = selectedWatch
            )
        }
    }

    /**
     * Only clears the loading flag and leaves every other field unchanged.
     */
    private object StopLoading : (ProfileSettingsUIState) -> ProfileSettingsUIState {
        override fun invoke(state: ProfileSettingsUIState): ProfileSettingsUIState {
            return state.copy(loading = false)
        }
    }

    /**
     * Stores the watch without touching the editable name, image or date fields.
     */
    private class WatchSelectionUpdate(
        private val selectedWatch: KidsWatch
    ) : (ProfileSettingsUIState) -> ProfileSettingsUIState {
        override fun invoke(state: ProfileSettingsUIState): ProfileSettingsUIState {
            return state.copy(selectedWatch = selectedWatch)
        }
    }

    /**
     * Fills the editable fields from the watch: name, avatar URL and the preformatted birth date
     * text.
     */
    private class WatchDetailsUpdate(
        private val selectedWatch: KidsWatch,
        private val avatarUrl: String,
        private val selectedDate: String
    ) : (ProfileSettingsUIState) -> ProfileSettingsUIState {
        override fun invoke(state: ProfileSettingsUIState): ProfileSettingsUIState {
            return state.copy(
                thingMemberName = selectedWatch.name,
                thingMemberImage = avatarUrl,
                dateOfBirth = selectedDate
            )
        }
    }
}
