/*
 * Loads the members of one group and removes members or pending invites from it. Group id, group
 * name and logged-in user id come from the saved navigation arguments, and the group name and user
 * id are put into the UI state. The member list is fetched once in init. Removal events from the
 * screen call the interactor, edit the stored list on success and report the outcome through a
 * snackbar.
 */
package com.meldalio.tworld.connect.group.manage_member

import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ManageMemberViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val snackBarDelegate: SnackBarDelegate,
    private val languageService: LanguageService,
    private val manageMemberInteractor: ManageMemberInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ManageMemberEvents, ManageMemberUIState>(analyticsHelper = analyticsHelper) {

    /**
     * Read once when the ViewModel is built; each is null if the key was not passed.
     */
    private val selectedGroupId: String? = savedStateHandle["SELECTED_GROUP_ID"]
    private val selectedGroupName: String? = savedStateHandle["SELECTED_GROUP_NAME"]
    private val loggedInUserId: String? = savedStateHandle["LOGGED_IN_USER_ID"]

    init {
        // Group name and user id are set before the fetch starts, so the screen can show them
        // while members load.
        updateState {
            it.copy(
                groupName = selectedGroupName,
                loggedInUserID =  loggedInUserId
            )
        }
        // The loading flag is set before the call and cleared before the result is checked, so the
        // spinner stops on both success and failure.
        viewModelScope.launch {
            updateState { it.copy(loading = true) }
            val response = manageMemberInteractor.manageMemberApi(selectedGroupId ?: "")
            Timber.d("member result %s", response.toString())
            updateState { it.copy(loading = false) }
            when(response){
                is NetworkResult.Success -> {
                    // If the response carries no data, memberList is set to null.
                    updateState { it.copy(memberList = response.response.data?.groupMemberList) }
                }
                else -> {
                    // Any result other than Success leaves the member list unchanged and shows the
                    // generic error message.
                    showSnackBar(
                        message = languageService.getFormattedString(R.string.ui_error_msg_generic).orEmpty(),
                        icon = R.drawable.ic_toast_error,
                        snackBarType = 2,
                        actionLabel = languageService.getFormattedString(R.string.ui_text_close).orEmpty(),
                    )
                }
            }
        }
    }

    // Shows a snackbar with a black background and white text and action.
    private fun showSnackBar(message: String, icon: Int?, snackBarType: Int, actionLabel: String) {
        // Duration and colours are fixed here, so every snackbar from this screen looks the same
        // apart from its icon, type and label.
        snackBarDelegate.showSnackBar(
            message = message,
            duration = SnackbarDuration.Long,
            leftIconRes = icon,
            snackBarType = snackBarType,
            actionLabel = actionLabel,
            backgroundColor = Color.Black,
            contentColor = Color.White,
            actionLabelColor = Color.White
        )
    }

    /**
     * Starts with no data and loading off; init then fills in the name and user id and starts the
     * fetch.
     */
    override fun createInitialState(): ManageMemberUIState {
        return ManageMemberUIState(loading = false, groupName = null, loggedInUserID = null, memberList = null)
    }

    /**
     * Handles only the two removal events; any other event is ignored. Each click starts its own
     * coroutine.
     */
    override fun handleEvent(event: ManageMemberEvents) {
        if(event is ManageMemberEvents.RemoveMemberClicked){
            val member = event.item
            viewModelScope.launch {
                updateState { it.copy(loading = true) }
                // A confirmed member is removed by its id.
                val response = manageMemberInteractor.removeMemberApi(selectedGroupId ?: "", member.id)
                updateState { it.copy(loading = false) }
                when(response){
                    is NetworkResult.Success -> {
                        // Runs only after the server reports success, and removes the clicked item
                        // from the list already held in state.
                        state.value.memberList?.remove(member)
                        // The message receives the full name as one argument, first and last name
                        // joined by a space, e.g. "Ana Lee".
                        showSnackBar(
                            message = languageService.getTranslationWithArgs(R.string.ui_remove_member_msg, "${member.firstName} ${member.lastName}").toString(),
                            icon = R.drawable.ic_toast_success,
                            snackBarType = 0,
                            actionLabel = languageService.getFormattedString(R.string.ui_text_close).orEmpty()
                        )
                    }
                    else -> {
                        showSnackBar(
                            message = languageService.getFormattedString(R.string.ui_error_msg_generic).orEmpty(),
                            icon = R.drawable.ic_toast_error,
                            snackBarType = 2,
                            actionLabel = languageService.getFormattedString(R.string.ui_text_close).orEmpty(),
                        )
                    }
                }
            }
        } else if(event is ManageMemberEvents.RemovePendingMemberClicked){
            val member = event.item
            viewModelScope.launch {
                updateState { it.copy(loading = true) }
                // A pending invite is removed by its inviteId rather than the member id; a null
                // inviteId is sent as an empty string.
                val response = manageMemberInteractor.removePendingMemberApi(selectedGroupId ?: "", member.inviteId ?: "")
                updateState { it.copy(loading = false) }
                when(response){
                    is NetworkResult.Success -> {
                        // Same list removal as for a confirmed member, again only after success.
                        state.value.memberList?.remove(member)
                        showSnackBar(
                            message = languageService.getTranslationWithArgs(R.string.ui_remove_member_msg, "${member.firstName} ${member.lastName}").toString(),
                            icon = R.drawable.ic_toast_success,
                            snackBarType = 0,
                            actionLabel = languageService.getFormattedString(R.string.ui_text_close).orEmpty()
                        )
                    }
                    else -> {
                        // On failure the pending invite stays in the list and the generic error is
                        // shown.
                        showSnackBar(
                            message = languageService.getFormattedString(R.string.ui_error_msg_generic).orEmpty(),
                            icon = R.drawable.ic_toast_error,
                            snackBarType = 2,
                            actionLabel = languageService.getFormattedString(R.string.ui_text_close).orEmpty(),
                        )
                    }
                }
            }
        }
    }
}
