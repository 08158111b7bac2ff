/*
 * Runs the create-group screen by turning each screen event into analytics calls and state
 * updates, and by sending a new group name to the backend through the interactor. State is a
 * CreateGroupScreenUIState held by BaseViewModel, and every change goes through updateState with a
 * copy, so the screen observes whole new values. A save sets isSaveButtonClicked, then a coroutine
 * sets isLoading around postNewGroup and shows an error snackbar if the result is not a success.
 * Back, app-bar save and cancel events raise the discard dialog flag, while the dialog buttons and
 * name edits lower it.
 */
package com.meldalio.tworld.connect.group

import com.meldalio.tworld.connect.group.CreateGroupScreenEvents.DismissSaveNewNewGroupConfirmationDialog
import com.meldalio.tworld.connect.group.CreateGroupScreenEvents.OnBackPressed
import com.meldalio.tworld.connect.group.CreateGroupScreenEvents.OnSaveAppBarPressed
import com.meldalio.tworld.connect.group.CreateGroupScreenEvents.OnSaveButtonPressed
import com.meldalio.tworld.connect.group.CreateGroupScreenEvents.OnSuggestedNewGroupNameChanged
import com.meldalio.tworld.connect.group.CreateGroupScreenEvents.OnSuggestedNewGroupNameCleared
import com.meldalio.tworld.connect.group.CreateGroupScreenEvents.ResumeSaveNewNewGroupConfirmationDialog
import com.meldalio.tworld.connect.group.CreateGroupScreenEvents.ShowDiscardChangesNewNewGroupDialog
import com.meldalio.tworld.connect.map.ConnectMapInteractor
import com.meldalio.tworld.feature.connectinterface.models.core.group.PostCreateGroupRequest
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class CreateGroupViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val languageService: LanguageService,
    private val connectMapInteractor: ConnectMapInteractor,
    private val snackBarDelegate: SnackBarDelegate,
) : BaseViewModel<CreateGroupScreenEvents, CreateGroupScreenUIState>(analyticsHelper) {

    /**
     * Reads the locale from the language service once, when the view model is created, and copies
     * it into the state.
     */
    init {
        updateState {
            this.copy(appLocale = languageService.getLocale())
        }
    }

    override fun createInitialState(): CreateGroupScreenUIState {
        // The arguments are positional, so reordering the UI state's constructor parameters would
        // silently change what each value means wherever the types still match.
        return CreateGroupScreenUIState(false, null, false, "", false)
    }

    override fun onEvent(events: CreateGroupScreenEvents) {
        // Back and app-bar save are handled the same way: log the screen-level cancel, then ask
        // the user to confirm discarding.
        if (events is OnBackPressed) {
            trackGroupNameCancel()
            updateState { copy(isShowDiscardChangesNewGroupDialog = true) }
        } else if (events is OnSaveAppBarPressed) {
            // This event never reaches the backend. Only OnSaveButtonPressed creates a group.
            trackGroupNameCancel()
            updateState { copy(isShowDiscardChangesNewGroupDialog = true) }
        } else if (events is OnSaveButtonPressed) {
            analyticsHelper.trackEvent(
                "Event Attribute", "Group Settings", null, "Group Creation-Group Name Entry",
                mapOf("action" to "Button Click",
                    "label" to "Save",
                    "channel" to "Connect Groups",
                    "sub_category" to "Group Creation",
                    "screen_name" to "Create Your New Group")
            )
            // create new group in backend
            updateState { copy(isSaveButtonClicked = true) }
            // The request runs in viewModelScope, so it is cancelled if the view model is cleared,
            // and a late result then updates nothing.
            viewModelScope.launch {
                // The name comes from the event itself, not from uiState.groupName, so the screen
                // must pass the text it wants saved.
                val createGroupBody = PostCreateGroupRequest(events.groupName)
                // This guard only avoids re-emitting the same flag. A second press while loading
                // still launches another request.
                if (!uiState.value.isLoading) {
                    updateState { copy(isLoading = true) }
                }
                val result = connectMapInteractor.postNewGroup(createGroupBody)
                // On success only the loading flag is cleared. isSaveButtonClicked stays true, and
                // this code does not navigate.
                if (result is NetworkResult.Success) {
                    if (uiState.value.isLoading) {
                        updateState { copy(isLoading = false) }
                    }
                } else {
                    if (uiState.value.isLoading) {
                        updateState { copy(isLoading = false) }
                    }
                    // Every non-Success result gets the same localized message, whatever the
                    // failure was.
                    val message =
                        languageService.getFormattedString(R.string.error_522_subtitle)
                    val dismiss = languageService.getFormattedString(R.string.dismiss)
                    // The snackbar's action label is the localized "dismiss" text, and tapping it
                    // closes the current snackbar through the same delegate.
                    snackBarDelegate.showSnackBar(
                        message = message,
                        snackBarType = 1,
                        leftIconRes = R.drawable.snackbar_icon_error,
                        leftIconTintType = 2,
                        actionLabel = dismiss,
                        onActionClick = {
                            snackBarDelegate.dismissCurrentSnackBar()
                        },
                    )
                }
            }

        } else if (events is ShowDiscardChangesNewNewGroupDialog) {
            analyticsHelper.trackEvent(
                "Event Attribute", "Group Settings", null, "Group Creation-Group Name Entry Cancel",
                mapOf("action" to "Button Click",
                    "label" to "Cancel",
                    "channel" to "Connect Groups",
                    "sub_category" to "Group Creation",
                    "screen_name" to "Create Your New Group")
            )
            // This path logs two events, a "Cancel" button click followed by the screen-level
            // cancel from trackGroupNameCancel.
            trackGroupNameCancel()
            updateState { copy(isShowDiscardChangesNewGroupDialog = true) }
        } else if (events is DismissSaveNewNewGroupConfirmationDialog) {
            analyticsHelper.trackEvent(
                "Event Attribute",
                "Group Settings",
                null,
                "Group Creation-Group Name Entry Cancel",
                mapOf(
                    "action" to "Button Click",
                    "label" to "Yes, cancel",
                    "channel" to "Connect Groups",
                    "sub_category" to "Group Creation",
                    "screen_name" to "Create Your New Group",
                    "Description" to "Popup"
                )
            )
            // Both dialog choices just close the dialog and differ only in the label they log.
            // Neither one clears groupName or leaves the screen.
            updateState { copy(isShowDiscardChangesNewGroupDialog = false) }
        } else if (events is ResumeSaveNewNewGroupConfirmationDialog) {
            analyticsHelper.trackEvent(
                "Event Attribute",
                "Group Settings",
                null,
                "Group Creation-Group Name Entry Cancel",
                mapOf(
                    "action" to "Button Click",
                    "label" to "Resume",
                    "channel" to "Connect Groups",
                    "sub_category" to "Group Creation",
                    "screen_name" to "Create Your New Group",
                    "Description" to "Popup"
                )
            )
            updateState { copy(isShowDiscardChangesNewGroupDialog = false) }
        } else if (events is OnSuggestedNewGroupNameChanged) {
            // Typing also hides the discard dialog, so any edit closes a dialog that is still
            // open.
            updateState {
                copy(groupName = events.suggestedGroupName, isShowDiscardChangesNewGroupDialog = false)
            }
        } else if (events is OnSuggestedNewGroupNameCleared) {
            updateState { copy(groupName = "", isShowDiscardChangesNewGroupDialog = false) }
        }
    }

    /**
     * Logs the cancel with action "Screen" and screen_name "Group List", unlike the button events,
     * which use "Create Your New Group". It is called before each of the three paths that open the
     * discard dialog.
     */
    fun trackGroupNameCancel() {
        analyticsHelper.trackEvent(
            "Event Attribute", "Group Settings", null, "Group Creation-Group Name Entry Cancel",
            mapOf("action" to "Screen",
                "label" to "Cancel",
                "channel" to "Connect Groups",
                "sub_category" to "Group Creation",
                "screen_name" to "Group List", 
                "Description" to "Popup")
        )
    }
}
