/*
 * Drives the edit-group-name screen by seeding the editable name from navigation arguments,
 * replacing it on each text or suggestion event, and sending it to the server on save. The group
 * id and the initial name are read once from SavedStateHandle at construction. Saving turns
 * loading on, runs the update call on the IO dispatcher, and turns loading off. It then either
 * shows a success snackbar and closes the screen, or shows a failure snackbar and stays. The
 * request body is built from the state when save is pressed, so the name sent is whatever the UI
 * state holds at that moment.
 */
package com.meldalio.tworld.connect.group.edit_group_name

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.feature.connectinterface.models.core.group.EditGroupNameRequest
import com.meldalio.tworld.feature.connectinterface.models.core.group.EditGroupNameRequestItem
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

@HiltViewModel
class EditGroupNameViewModel @Inject constructor(
    override val analyticsHelper: IAnalyticsHelper,
    private val languageService: LanguageService,
    private val editGroupNameInteractor: EditGroupNameInteractor,
    private val navigationManager: NavigationManager,
    private val snackBarDelegate: SnackBarDelegate,
    savedStateHandle: SavedStateHandle,
) :
    BaseViewModel<EditGroupNameScreenEvents, EditGroupNameScreenUIState>(
        analyticsHelper = analyticsHelper
    ) {
    /**
     * Read once at construction; it is null when the navigation arguments lack this key.
     */
    private val groupId = savedStateHandle.get<String>(SELECTED_GROUP_ID)
    /**
     * Used only to seed the state in init; later edits live in the UI state, not in this field.
     */
    private val groupName = savedStateHandle.get<String>(SELECTED_GROUP_NAME)

    override fun onEvent(events: EditGroupNameScreenEvents) {
        when (events) {
            is EditGroupNameScreenEvents.OnBackPressed -> {
                navigationManager.dispatchCommand(NavigationBase.closeScreen)
            }
            is EditGroupNameScreenEvents.OnSaveButtonPressed ->{
                // Launched in viewModelScope, so the request is cancelled if the view model is
                // cleared before the call finishes.
                viewModelScope.launch {
                    updateState { currentState ->
                        currentState.copy(loading = true)
                    }
                    // Only the network call runs on the IO dispatcher; the state updates and
                    // snackbars run back on the scope's dispatcher after withContext returns.
                    val response = withContext(editGroupNameInteractor.coroutineDispatcher.ioDispatcher) {
                        editGroupNameInteractor.connectRepository.apiClient.apiService.updateGroupName(
                            groupId ?: "", getUpdateGroupName()
                        )
                    }
                    // Loading is reset before the result is checked, so it clears on both the
                    // success path and the failure path.
                    updateState { currentState ->
                        currentState.copy(loading = false)
                    }
                    if (response is NetworkResult.Success) {
                        snackBarDelegate.showSnackBar(
                            message = languageService.getFormattedString(R.string.group_name_success_status),
                            leftIconRes = 2131234566,
                            snackBarType = 0
                        )
                    // The screen closes only on success; on failure the user stays, with the
                    // edited name still in state, and can retry.
                    navigationManager.dispatchCommand(NavigationBase.closeScreen)
                    } else {
                        snackBarDelegate.showSnackBar(
                            message = languageService.getFormattedString(R.string.group_name_failure_status),
                            leftIconRes = 2131234564,
                            snackBarType = 1
                        )
                    }
                }
            }
            is EditGroupNameScreenEvents.SuggestedNameSelected ->{
                // Picking a suggestion replaces the whole name rather than appending to it.
                updateState { currentState ->
                    currentState.copy(groupName = events.groupName)
                }
            }
            is EditGroupNameScreenEvents.OnSuggestedNewGroupNameChanged ->{
                // Each text change overwrites the stored name with the full field content.
                updateState { currentState ->
                    currentState.copy(groupName = events.suggestedGroupName)
                }
            }
            is EditGroupNameScreenEvents.OnSuggestedNewGroupNameCleared ->{
                updateState { currentState ->
                    currentState.copy(groupName = "")
                }
            }

        }
    }

    /**
     * The empty name here is replaced in init by the navigation argument, or stays empty if none
     * was passed.
     */
    override fun createInitialState(): EditGroupNameScreenUIState =
       EditGroupNameScreenUIState(
           loading = false,
           groupName = ""
       )

    init {
        // If the argument is missing, the name stays empty, and saving straight away would send an
        // empty string.
        updateState { currentState ->
            currentState.copy(
                groupName = this@EditGroupNameViewModel.groupName ?: ""
            )
        }
    }

    /**
     * Builds a one-item request from the current state; for example, after the user types "Team A"
     * the body holds a single item whose value is "Team A".
     */
    private fun getUpdateGroupName(): EditGroupNameRequest{
        return EditGroupNameRequest().apply {
            add(
                EditGroupNameRequestItem(
                    value = state.value.groupName,
                )
            )
        }
    }

    companion object {
        /**
         * These keys must match the ones used when navigating to this screen, or both arguments
         * read as null.
         */
        private const val SELECTED_GROUP_ID = "SELECTED_GROUP_ID"
        private const val SELECTED_GROUP_NAME = "SELECTED_GROUP_NAME"
    }
}
