/*
 * Backs a group settings screen: it reads the chosen group's id and name, the admin flag,
 * PHONE_NETWORK_THING_ID and the logged-in user id from the navigation saved state, then turns UI
 * events into navigation, interactor calls and analytics. Delete, leave and private-mode events
 * each launch a coroutine that sets loading, awaits GroupsSettingsInteractor, clears loading, and
 * then navigates or shows a snackbar depending on whether the result is NetworkResult.Success.
 * Every state change goes through updateState. The remaining dialog and log events only send
 * analytics events that share a fixed set of Connect and Group Settings properties.
 */
package com.meldalio.tworld.connect.group.group_settings

import android.widget.Toast
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.feature.connectinterface.models.core.group.PrivateModeToggalGroupRequest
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
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt supplies every constructor argument. analyticsHelper and savedStateHandle are plain
 * parameters that only init and the property initializers can see, so calls to analyticsHelper
 * inside onEvent resolve to a member inherited from BaseViewModel.
 */
@HiltViewModel
class GroupsSettingsViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val snackBarDelegate: SnackBarDelegate,
    private val languageService: LanguageService,
    private val groupsSettingsInteractor: GroupsSettingsInteractor,
    private val navigationManager: NavigationManager,
    savedStateHandle: SavedStateHandle,
    private val authServiceProvider: AuthServiceProvider
) : BaseViewModel<GroupsSettingsEvents, GroupsSettingsUIState>(analyticsHelper) {
    /**
     * Each saved-state value below is read once, at construction. A missing key yields null, and
     * later code falls back to an empty string or false instead of failing.
     */
    private val selectedGroupId: String? =
        savedStateHandle["SELECTED_GROUP_ID"]
    private val selectedGroupName: String? =
        savedStateHandle["SELECTED_GROUP_NAME"]
    private val phoneNetworkThingId: String? =
        savedStateHandle["PHONE_NETWORK_THING_ID"]
    /**
     * A null value is treated as not admin: init's analytics checks for true, and
     * groupDetailsUpdate stores false in the state.
     */
    private val isAdmin: Boolean? =
        savedStateHandle["IS_ADMIN"]
    private val loggedInUserId: String? =
        savedStateHandle["LOGGED_IN_USER_ID"]

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the saved-state
     * fields above are already set when this dispatch reads them; moving them below init would
     * make them null here.
     */
    init {
        // Read only into this local, so after init the UI state holds the only copy of the initial
        // private-mode flag.
        val fetchPrivateMode: Boolean? =
            savedStateHandle["FETCH_PRIVATE_MODE"]
        onEvent(
            GroupsSettingsEvents.groupDetailsUpdate(
                selectedGroupName,
                fetchPrivateMode,
                isAdmin,
            )
        )

        // The screen-entry event is sent only for admins; non-admins entering the screen send
        // nothing here.
        if (isAdmin == true) {
            analyticsHelper.trackEvent(
                "Event Attribute",
                "Group Settings",
                name = "Group Manage screen",
                props = mapOf(
                    "action" to "Screen",
                    "label" to "Manage Group Settings",
                    "channel" to "Connect",
                    "screen_name" to "Group Settings",
                    "sub_category" to "Entry Point",
                    "sub_section" to "People",
                    "is_pah" to authServiceProvider.isEligibleForAccess(),
                    "is_admin" to isAdmin
                )
            )
        }
    }

    /**
     * Handles each event synchronously on the caller's thread. Network work runs inside
     * viewModelScope coroutines, so any analytics placed after a launch fires before that
     * coroutine's result is known.
     */
    override fun onEvent(event: GroupsSettingsEvents) {
        when (event) {
            is GroupsSettingsEvents.openManageMemberScreen -> {
                // Each value is appended after its own "?KEY=" segment. Kotlin string
                // concatenation turns a null field into the text "null" instead of omitting the
                // segment.
                navigationManager.navigateToRoute(
                    route = NavigationBase.manageMember.route + "?SELECTED_GROUP_ID=" + selectedGroupId
                            + "?SELECTED_GROUP_NAME=" + selectedGroupName +
                            "?LOGGED_IN_USER_ID=" + loggedInUserId
                )
                // Recorded right after the navigation request, on every press.
                analyticsHelper.trackEvent(
                    "Event Attribute",
                    "Group Settings",
                    name = "Manage Members Click",
                    props = mapOf(
                        "action" to "Button Click",
                        "label" to "Manage Members",
                        "channel" to "Connect",
                        "screen_name" to "Group Settings",
                        "sub_category" to "Entry Point",
                        "sub_section" to "People",
                        "is_pah" to authServiceProvider.isEligibleForAccess(),
                        "is_admin" to isAdmin
                    )
                )
            }

            is GroupsSettingsEvents.openEditGroupNameScreen -> {
                // Same route pattern as manage members, but only the group id and name are passed
                // on; the logged-in user id is not.
                navigationManager.navigateToRoute(
                    route = NavigationBase.editGroupName.route + "?SELECTED_GROUP_ID=" + selectedGroupId
                            + "?SELECTED_GROUP_NAME=" + selectedGroupName
                )
                analyticsHelper.trackEvent(
                    "Event Attribute",
                    "Group Settings",
                    name = "Edit Group Name Click",
                    props = mapOf(
                        "action" to "Button Click",
                        "label" to "Edit Group Name",
                        "channel" to "Connect",
                        "screen_name" to "Group Settings",
                        "sub_category" to "Entry Point",
                        "sub_section" to "People",
                        "is_pah" to authServiceProvider.isEligibleForAccess(),
                        "is_admin" to isAdmin
                    )
                )
            }

            is GroupsSettingsEvents.groupDetailsUpdate -> {
                // Example: groupDetailsUpdate("Family", null, true) gives groupName "Family" and
                // fetchPrivateMode false. isAdmin comes from the saved-state field, not from the
                // event, so it stays whatever was read at construction.
                updateState { currentState ->
                    currentState.copy(
                        groupName = event.groupName,
                        fetchPrivateMode = event.fetchPrivateMode ?: false,
                        isAdmin = this@GroupsSettingsViewModel.isAdmin ?: false,
                    )
                }
            }

            is GroupsSettingsEvents.deleteGroupButtonPressed -> {
                // Resolved before the coroutine starts, so the id sent is the one from
                // construction.
                val groupId = selectedGroupId ?: ""
                viewModelScope.launch {
                    // Loading is set inside the coroutine, so the spinner appears once the
                    // coroutine starts and stays for the whole suspend call below.
                    updateState { currentState ->
                        currentState.copy(
                            loading = true
                        )
                    }
                    val result = groupsSettingsInteractor.deleteGroups(groupId)
                    // Loading is cleared before branching, so both the success and failure paths
                    // end with the spinner off.
                    updateState { currentState ->
                        currentState.copy(
                            loading = false

                        )
                    }
                    // Any result other than Success, whatever its kind, takes the error snackbar
                    // path.
                    if (result is NetworkResult.Success) {
                        navigationManager.dispatchCommand(directions = NavigationBase.connectScreen)
                        // The group name is read from the current state at this moment. A duration
                        // of 0 maps to SnackbarDuration.entries[0], which is Short.
                        showSnackBar(
                            languageService.getTranslationWithArgs(
                                R.string.connect_delete_screen_snackbar_text,
                                state.value.groupName ?: ""
                            ).toString(), R.drawable.ic_remove_group, 0
                        )
                    } else {
                        // Toast.LENGTH_LONG is 1, and showSnackBar uses it as an index, so it maps
                        // to SnackbarDuration.Long.
                        showSnackBar(
                            languageService.getFormattedString(R.string.connect_delete_error_text),
                            R.drawable.connect_error_icon, Toast.LENGTH_LONG
                        )
                    }
                }
                // Runs as soon as launch has scheduled the coroutine, so the click is recorded on
                // every press, before the delete finishes and whatever its outcome.
                analyticsHelper.trackEvent(
                    "Event Attribute",
                    "Group Settings",
                    name = "Delete Group Click",
                    props = mapOf(
                        "action" to "Button Click",
                        "label" to "Delete Group",
                        "channel" to "Connect",
                        "screen_name" to "Group Settings",
                        "sub_category" to "Entry Point",
                        "sub_section" to "People",
                        "is_pah" to authServiceProvider.isEligibleForAccess(),
                        "is_admin" to isAdmin
                    )
                )
            }

            is GroupsSettingsEvents.onLeaveGroupButtonPressed -> {

                // Same loading, call and reset sequence as the delete event, so the two branches
                // must be kept in step if that pattern changes.
                viewModelScope.launch {
                    updateState { currentState ->
                        currentState.copy(
                            loading = true
                        )
                    }
                    // Both ids fall back to an empty string when the saved state lacked them.
                    val result = groupsSettingsInteractor.leaveGroup(
                        selectedGroupId ?: "",
                        loggedInUserId ?: "",
                    )
                    // Logs the raw result for every outcome before any branching.
                    Timber.d(result.toString())
                    updateState { currentState ->
                        currentState.copy(
                            loading = false
                        )
                    }
                    if (result is NetworkResult.Success) {
                        // Set only on success, and before the navigation command, so observers see
                        // the flag before the screen changes.
                        updateState {
                            it.copy(
                                isLeaveAPICalled = true
                            )
                        }
                        navigationManager.dispatchCommand(directions = NavigationBase.connectScreen)

                        // Sent only after a successful leave. It carries fewer properties than the
                        // admin events, with no is_pah, is_admin or sub_section.
                        analyticsHelper.trackEvent(
                            "Event Attribute",
                            "Group Settings",
                            name = "Group Settings Group Left",
                            props = mapOf(
                                "action" to "Screen",
                                "label" to "Group Admin Settings",
                                "channel" to "Connect",
                                "screen_name" to "Group Settings",
                                "sub_category" to "Entry Point"
                            )
                        )
                        // Uses the same group-name source and short duration as the delete success
                        // path, but a different string resource.
                        showSnackBar(
                            languageService.getTranslationWithArgs(
                                R.string.connect_delete_group_snackbar_text,
                                state.value.groupName ?: ""
                            ).toString(), R.drawable.ic_remove_group, 0
                        )
                    } else {
                        showSnackBar(
                            languageService.getFormattedString(R.string.connect_delete_error_text),
                            R.drawable.connect_error_icon, Toast.LENGTH_LONG
                        )
                    }
                }
                // Outside the coroutine, so "Leave Group Confirmed" is recorded on every confirm
                // press, before the leave request completes and even if it fails.
                analyticsHelper.trackEvent(
                    "Event Attribute",
                    "Group Settings",
                    name = "Group Settings Leave Group Confirmed",
                    props = mapOf(
                        "action" to "Button Click",
                        "label" to "Group Admin Settings",
                        "channel" to "Connect",
                        "screen_name" to "Group Settings",
                        "sub_category" to "Entry Point"
                    )
                )
            }

            is GroupsSettingsEvents.onLeaveDialogCancelButtonPressed -> {

                // analytics
                analyticsHelper.trackEvent(
                    "Event Attribute",
                    "Group Settings",
                    name = "Group Settings Leave Group Cancelled",
                    props = mapOf(
                        "action" to "Button Click",
                        "label" to "Group Admin Settings",
                        "channel" to "Connect",
                        "screen_name" to "Group Settings",
                        "sub_category" to "Entry Point"
                    )
                )
            }

            is GroupsSettingsEvents.onPrivateModeToggle -> {
                // Unlike delete and leave, success here updates the state in place and does not
                // navigate away.
                viewModelScope.launch {
                    updateState { currentState ->
                        currentState.copy(
                            loading = true
                        )
                    }
                    // The group id and PHONE_NETWORK_THING_ID select the target. The request body
                    // carries only the requested enabled flag taken from the event.
                    val result = groupsSettingsInteractor.privateModeToggalGroupsApi(
                        selectedGroupId ?: "",
                        phoneNetworkThingId ?: "",
                        requestBody = PrivateModeToggalGroupRequest(
                            enabled = event.isToggle
                        )
                    )
                    Timber.d(result.toString())
                    updateState { currentState ->
                        currentState.copy(
                            loading = false
                        )
                    }
                    // Only Success and ApiError are handled. Any other result clears loading and
                    // does nothing else, so the state keeps its previous private-mode value.
                    when (result) {
                        is NetworkResult.Success -> {
                            // Re-dispatches groupDetailsUpdate so the stored flag follows the
                            // server. For example, toggling to true on success sets
                            // fetchPrivateMode to true; on failure this does not run, and the old
                            // value remains.
                            onEvent(
                                GroupsSettingsEvents.groupDetailsUpdate(
                                    selectedGroupName,
                                    event.isToggle,
                                    isAdmin,
                                )
                            )
                            // The requested toggle value is sent as the description property, and
                            // only after success.
                            analyticsHelper.trackEvent(
                                "Event Attribute",
                                "Group Settings",
                                name = "Private Mode Settings Click",
                                props = mapOf(
                                    "action" to "Toggle Click",
                                    "label" to "Private Mode",
                                    "channel" to "Connect",
                                    "screen_name" to "Group Settings",
                                    "description" to event.isToggle,
                                    "sub_section" to "People",
                                    "is_pah" to authServiceProvider.isEligibleForAccess(),
                                    "is_admin" to isAdmin
                                )
                            )

                        }

                        is NetworkResult.ApiError -> {
                            // Only the ApiError branch records this event and shows the snackbar;
                            // other failure kinds stay silent.
                            analyticsHelper.trackEvent(
                                "Event Attribute",
                                "Group Settings",
                                name = "Group Settings Admin Detail Try Again",
                                props = mapOf(
                                    "action" to "Screen",
                                    "label" to "Try Again Later",
                                    "channel" to "Connect",
                                    "screen_name" to "Group Settings"
                                )
                            )
                            // This bypasses the private showSnackBar helper so it can set an
                            // indefinite duration, an action label and its colour, which the
                            // helper's three parameters cannot express.
                            snackBarDelegate.showSnackBar(
                                message = languageService.getFormattedString(R.string.connect_delete_error_text),
                                snackBarType = 1,
                                iconResId = R.drawable.connect_error_icon,
                                duration = SnackbarDuration.Indefinite,
                                actionLabel = languageService.getFormattedString(R.string.connect_invite_member_error_screen_button_text),
                                actionLabelColor = Color.DarkGray
                            )
                        }

                        else -> {}
                    }
                }
            }

            is GroupsSettingsEvents.logOpenManageMemberDialog -> {
                // Pure analytics with no state change. Each of the four popup and got-it events
                // differs only in name, action and label.
                analyticsHelper.trackEvent(
                    "Event Attribute",
                    "Group Settings",
                    name = "Admin Can Manage Members Popup",
                    props = mapOf(
                        "action" to "Popup",
                        "label" to "Manage Members",
                        "channel" to "Connect",
                        "screen_name" to "Group Settings",
                        "sub_category" to "Entry Point",
                        "sub_section" to "People",
                        "is_pah" to authServiceProvider.isEligibleForAccess(),
                        "is_admin" to isAdmin,
                        "description" to "Popup"
                    )
                )
            }

            is GroupsSettingsEvents.logClickOnManageMemberDialogGotIt -> {
                // Recorded when the manage-members popup is acknowledged. Like the popup event, it
                // adds description "Popup" to the shared property set.
                analyticsHelper.trackEvent(
                    "Event Attribute",
                    "Group Settings",
                    name = "Admin Can Manage Members Confirmed Click",
                    props = mapOf(
                        "action" to "Button Click",
                        "label" to "Got It",
                        "channel" to "Connect",
                        "screen_name" to "Group Settings",
                        "sub_category" to "Entry Point",
                        "sub_section" to "People",
                        "is_pah" to authServiceProvider.isEligibleForAccess(),
                        "is_admin" to isAdmin,
                        "description" to "Popup"
                    )
                )
            }

            is GroupsSettingsEvents.logOpenEditGroupNameDialog -> {
                // Same property set as the manage-members popup, with the label changed to Edit
                // Group Name.
                analyticsHelper.trackEvent(
                    "Event Attribute",
                    "Group Settings",
                    name = "Admin Can Edit Name Popup",
                    props = mapOf(
                        "action" to "Popup",
                        "label" to "Edit Group Name",
                        "channel" to "Connect",
                        "screen_name" to "Group Settings",
                        "sub_category" to "Entry Point",
                        "sub_section" to "People",
                        "is_pah" to authServiceProvider.isEligibleForAccess(),
                        "is_admin" to isAdmin,
                        "description" to "Popup"
                    )
                )
            }

            is GroupsSettingsEvents.logClickOnEditGroupNameGotitDialog -> {
                // Acknowledgement counterpart of the edit-name popup event.
                analyticsHelper.trackEvent(
                    "Event Attribute",
                    "Group Settings",
                    name = "Admin Can Edit Name Confirmed Click",
                    props = mapOf(
                        "action" to "Button Click",
                        "label" to "Got It",
                        "channel" to "Connect",
                        "screen_name" to "Group Settings",
                        "sub_category" to "Entry Point",
                        "sub_section" to "People",
                        "is_pah" to authServiceProvider.isEligibleForAccess(),
                        "is_admin" to isAdmin,
                        "description" to "Popup"
                    )
                )
            }

            is GroupsSettingsEvents.openDialogDeleteORLeave -> {
                // Uses the admin flag carried by the event, not the saved-state field. An admin
                // opening this dialog produces no event.
                if (!event.isAdmin) {
                    analyticsHelper.trackEvent(
                        "Event Attribute",
                        "Group Settings",
                        name = "Group Settings Leave Group Initiated",
                        props = mapOf(
                            "action" to "Screen",
                            "label" to "Group Admin Settings",
                            "channel" to "Connect",
                            "screen_name" to "Group Settings",
                            "sub_category" to "Entry Point"
                        )
                    )
                }

            }
        }
    }

    /**
     * The duration argument is an index into SnackbarDuration.entries, in declaration order Short,
     * Long, Indefinite. Null means 0 (Short), 1 means Long, and any value above 2 would throw an
     * index-out-of-bounds exception.
     */
    private fun showSnackBar(message: String, snackBarIcon: Int?, duration: Int?) {
        snackBarDelegate.showSnackBar(
            message = message,
            iconResId = snackBarIcon,
            duration = SnackbarDuration.entries[duration ?: 0]
        )
    }

    /**
     * The arguments are positional, so their order must match the GroupsSettingsUIState
     * constructor. init then immediately overwrites the group name, private-mode and admin values
     * through groupDetailsUpdate.
     */
    override fun createInitialState() = GroupsSettingsUIState(false, null, false, null, false, false)
}
