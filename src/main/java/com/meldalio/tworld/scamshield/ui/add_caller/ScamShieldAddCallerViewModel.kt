/*
 * Backs a screen where the user picks callers from the stored network call log and posts them as
 * allowed, blocked or send-to-voicemail preferences. Bundle arguments set the selected tab and
 * source screen. getUserPreference loads saved preferences and rebuilds callLogs from
 * scamShieldPreference.networkCallLogList, skipping numbers that already have a preference. UI
 * events reach onEvent, where toggles, search filtering and reloads change the Compose snapshot
 * list callLogs that the screen reads directly, while loading and error flags live in state
 * changed through updateState. Adding posts the selected numbers, then checks the status of the
 * returned transaction before closing the screen.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.ui.manage_lists.ListScreenFilters
import com.meldalio.tworld.scamshield.utils.CallDispositionId
import com.meldalio.tworld.scamshield.utils.ScamShieldAnalyticsUtil
import com.meldalio.tworld.scamshield.utils.ScamShieldCallerUtils
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.scamshieldinterface.models.model.userpreferences.UserPreferencePost
import com.meldalio.tworld.scamshieldinterface.models.model.userpreferences.UserPreferencePostRequest
import com.meldalio.tworld.scamshieldinterface.models.preferences.IScamShieldPreference
import com.meldalio.tworld.scamshieldinterface.models.repository.IScamShieldRepository
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ScamShieldAddCallerViewModel @Inject constructor(
    application: Application,
    mAnalyticsHelper: IAnalyticsHelper,
    val navigationManager: NavigationManager,
    private val scamShieldPreference: IScamShieldPreference,
    private val scamShieldRepository: IScamShieldRepository,
) : BaseViewModel<ScamShieldAddCallerEvent, ScamShieldAddCallerState>(mAnalyticsHelper) {

    /**
     * Recomputed from callLogs after every toggle; isAddButtonEnabled gives the same answer on
     * demand.
     */
    private var anySelected = false

    /**
     * The list the screen shows. Reloads, searches and UpdateCallLogs replace it wholesale, and
     * toggles replace one item at its index.
     */
    val callLogs = mutableStateListOf<CallLogModelWithProfilePic>()
    /**
     * Computed on each read, so it follows callLogs. While a search is active callLogs holds only
     * the matches, so a selected caller outside the matches does not count here.
     */
    val isAddButtonEnabled: Boolean get() = callLogs.any { it.isSelected }
    private val searchResults = mutableStateListOf<CallLogModelWithProfilePic>()
    /**
     * Copy of the full list taken when a search starts. Toggles made during the search are written
     * into it too, so selections survive when the search text changes.
     */
    private val searchBaseCallLogs = mutableStateListOf<CallLogModelWithProfilePic>()
    /**
     * Points at searchResults; the search branch copies from it into callLogs.
     */
    private var displayedList: SnapshotStateList<CallLogModelWithProfilePic> = searchResults
    /**
     * Set from morePages of each preferences response; while it is true, getUserPreference fetches
     * again.
     */
    private val hasMorePages = mutableStateOf(false)

    /**
     * The source screen is checked before the tab, so coming from the manage-list screen wins over
     * any tab. For example, screenName "scam_shield_manage_list_screen" with tab ALLOWED still
     * gives scamShieldManageListSendVoicemailAddCallerBtnTitle.
     */
    fun getTitleResId(): Int {
        return when {
            state.value.screenName == "scam_shield_manage_list_screen" -> R.string.scamShieldManageListSendVoicemailAddCallerBtnTitle
            state.value.selectedTab == ListScreenFilters.ALLOWED.key -> R.string.scamShieldAllowAddCallerBtnTitle
            else -> R.string.scamShieldAddCallerBtnTitle
        }
    }

    /**
     * Every button event carries a click_to_action value of "1" along with the given event, button
     * and screen names.
     */
    private fun trackButtonClick(eventName: String, buttonName: String, screenName: String) {
        val additionalParams = mutableMapOf("click_to_action" to "1")
        ScamShieldAnalyticsUtil.sendEvent(analyticsHelper, eventName, "Button Click", buttonName, screenName, additionalParams)
    }

    override fun onEvent(event: ScamShieldAddCallerEvent) {
        when (event) {
            is ScamShieldAddCallerEvent.OnCancel -> {
                // Same precedence as getTitleResId: source screen first, then tab. Any other tab
                // is reported as Block Callers.
                val cancelScreenName = when {
                    state.value.screenName == "scam_shield_manage_list_screen" -> "Manage Scam Shield"
                    state.value.selectedTab == ListScreenFilters.ALLOWED.key -> "Allow Callers"
                    else -> "Block Callers"
                }
                trackButtonClick("Cancel Callers Click", "Cancel", cancelScreenName)
                navigationManager.dispatchCommand(NavigationBase.closeScreen)
            }

            is ScamShieldAddCallerEvent.OnAdd -> {
                // Set before the request is built, so progress shows while the post and the status
                // check run.
                updateState { it.copy(isLoadingAdd = true) }
                // Maps the tab to the one disposition code used for every selected caller, and an
                // unknown tab falls through to 0. Only the BLOCKED tab logs an analytics click
                // here.
                val disposition = when (state.value.selectedTab) {
                    ListScreenFilters.ALLOWED.key -> CallDispositionId.DISPOSITION_0.value.toInt()
                    ListScreenFilters.BLOCKED.key -> {
                        trackButtonClick("Block Callers Button Click", "Block Callers", "Block Callers")
                        CallDispositionId.DISPOSITION_1.value.toInt()
                    }
                    ListScreenFilters.SEND_TO_VOICEMAIL.key -> CallDispositionId.DISPOSITION_3.value.toInt()
                    else -> 0
                }

                val callers = mutableListOf<UserPreferencePost>()
                // Only rows now in callLogs are posted, so during a search a caller selected
                // outside the matches is not sent.
                callLogs.forEach { callLog ->
                    if (callLog.isSelected)
                        // The disposition is passed as both of the first two constructor
                        // arguments, with the caller's number last.
                        callers.add(UserPreferencePost(disposition,disposition
                            ,callLog.callerNumber))
                }

                // Network calls run in viewModelScope, so they are cancelled if the view model is
                // cleared.
                viewModelScope.launch {
                    val networkData = scamShieldRepository.postUserPrefs(UserPreferencePostRequest(callers))
                    when (networkData) {
                        is NetworkResult.Success -> {
                            // A success without a transaction id is treated as an error, because
                            // the status check needs that id.
                            val transactionId = networkData.response.data?.transactionId
                            if (transactionId == null) {
                                updateState { it.copy(isLoadingAdd = false, isError = true) }
                                return@launch
                            }

                            //schedule status api to check if data is processed.
                            viewModelScope.launch {
                                // The status lookup runs in its own coroutine after the post. Only
                                // its success closes the screen, and any other result shows the
                                // error state.
                                val userPrefStatusApiResponse = scamShieldRepository.getUserPrefStatus(transactionId!!)
                                when (userPrefStatusApiResponse) {
                                    is NetworkResult.Success -> {
                                        updateState { it.copy(isLoading = false, isError = false) }
                                        navigationManager.dispatchCommand(NavigationBase.closeScreen)
                                    }
                                    else -> {
                                        updateState { it.copy(isLoading = false, isLoadingAdd = false, isError = true) }
                                    }
                                }
                            }
                        }
                        else -> {
                            updateState { it.copy(isLoadingAdd = false, isError = true) }
                        }
                    }
                }
            }

            is ScamShieldAddCallerEvent.ToggleItemSelected -> {
                // Items are matched by callLogId. An id missing from the visible list changes no
                // item, though anySelected is still recomputed.
                val index = callLogs.indexOfFirst { it.callLogId == event.callLogId }

                if (index != -1) {
                    // The item is copied with isSelected flipped and assigned back at its index.
                    // Assigning into the snapshot list is what makes Compose see the change.
                    val updatedItem = callLogs[index].copy(isSelected = !callLogs[index].isSelected)
                    callLogs[index] = updatedItem
                    // The same copy goes into the search base when it holds that id, so the
                    // selection is kept for the next filter.
                    val baseIndex = searchBaseCallLogs.indexOfFirst { it.callLogId == event.callLogId }
                    if (baseIndex != -1) searchBaseCallLogs[baseIndex] = updatedItem
                }

                anySelected = callLogs.any { it.isSelected }
            }

            is ScamShieldAddCallerEvent.NavigateBack -> {
                navigationManager.dispatchCommand(NavigationBase.closeScreen)
            }

            is ScamShieldAddCallerEvent.DeleteCalledFromAllowedList -> {

            }

            is ScamShieldAddCallerEvent.OnCallSearchTextChanged -> {
                val searchText = event.callSearchText

                // ScamShieldCallerUtils decides what counts as valid text. Valid text filters the
                // list, and anything else reloads the full list.
                if (ScamShieldCallerUtils.isValidSearchText(searchText)) {
                    // The first valid text keeps the full list as the search base, so every later
                    // search filters the full list, not the previous result.
                    if (!ScamShieldCallerUtils.isValidSearchText(state.value.callSearchText.text)) {
                        searchBaseCallLogs.clear()
                        searchBaseCallLogs.addAll(callLogs)
                    }
                    searchResults.clear()
                    searchResults.addAll(ScamShieldCallerUtils.filterRecentActivity(searchText, searchBaseCallLogs))
                    displayedList = searchResults

                    // The filtered results replace the shown list. The full list comes back when
                    // the text stops being a valid search and the else branch reloads it.
                    callLogs.clear()
                    callLogs.addAll(displayedList)

                    updateState {
                        // The cursor goes to the end of the text. For example, text of length 4
                        // gives TextRange(4, 4), so echoing the text back does not move the caret
                        // to the start.
                        it.copy(callSearchText = TextFieldValue(searchText, TextRange(searchText.length, searchText.length)))
                    }
                } else {
                    // The reload reuses the preference list saved by getUserPreference rather than
                    // fetching again. It drops numbers that already have a preference, and if no
                    // list is saved, every log row is shown.
                    val userPrefs = state.value.userPrefList
                    // The rebuild runs in a coroutine launched here, while the search text update
                    // below is applied straight away.
                    viewModelScope.launch {
                        callLogs.clear()
                        for (callLog in scamShieldPreference.networkCallLogList) {
                            // The profile picture field is filled with an empty string.
                            val callLogWithImage = CallLogModelWithProfilePic(
                                callLog.callLogId,
                                callLog.callerNumber,
                                callLog.callerName,
                                callLog.callDts,
                                callLog.callerType,
                                callLog.callerSpamScore,
                                callLog.callDispositionReason,
                                callLog.callDisposition,
                                callLog.bucketId,
                                callLog.controlNumber,
                                callLog.callerVerified,
                                ""
                            )
                            if (userPrefs?.firstOrNull { it.callerNumber == callLog.callerNumber } == null)
                                callLogs.add(callLogWithImage)
                        }
                    }
                    updateState {
                        it.copy(callSearchText = TextFieldValue(searchText, TextRange(searchText.length, searchText.length)))
                    }
                }
            }

            is ScamShieldAddCallerEvent.OnOK -> {
                // Clears the error flag once the user dismisses the error.
                updateState { it.copy(isError = false) }
            }

            is ScamShieldAddCallerEvent.UpdateCallLogs -> {
                // A copy is taken before clearing, so the incoming list is read in full even if it
                // is the same object as callLogs.
                val newLogs = event.callLog.toList()
                callLogs.clear()
                callLogs.addAll(newLogs)
            }
        }
    }

    /**
     * A missing bundle or missing keys leave both fields as empty strings. selectedTab drives the
     * disposition in OnAdd, and together with screenName it drives the titles.
     */
    fun unpackBundleArgs(args: Bundle?) {
        updateState {
            it.copy(
                selectedTab = args?.getString("tab_selected").orEmpty(),
                screenName = args?.getString("SCREEN_NAME").orEmpty()
            )
        }
    }

    /**
     * Shows loading, fetches saved preferences, stores them in state and rebuilds callLogs without
     * callers that already have a preference. When the response reports more pages, it calls
     * itself with pageNo + 1. For example, a call with pageNo 1 that gets morePages true starts a
     * call with 2, and loading stays on until a response without more pages.
     */
    fun getUserPreference(context: Context, pageNo: Int) {
        updateState { it.copy(isLoading = true) }
        viewModelScope.launch {
            val retrievedUserPrefs = scamShieldRepository.getUserPrefs()
            when (retrievedUserPrefs) {
                is NetworkResult.Success -> {
                    // A missing data block stores an empty list, which the search reload later
                    // filters against.
                    updateState { currentState ->
                        currentState.copy(
                            userPrefList = retrievedUserPrefs.response.data?.userPreferences ?: emptyList()
                        )
                    }
                    val userPrefs = retrievedUserPrefs.response.data?.userPreferences
                    // The list rebuild runs in a nested coroutine, so the paging decision below
                    // does not wait for it.
                    viewModelScope.launch {
                        callLogs.clear()
                        for (callLog in scamShieldPreference.networkCallLogList) {
                            val callLogWithImage = CallLogModelWithProfilePic(
                                callLog.callLogId,
                                callLog.callerNumber,
                                callLog.callerName,
                                callLog.callDts,
                                callLog.callerType,
                                callLog.callerSpamScore,
                                callLog.callDispositionReason,
                                callLog.callDisposition,
                                callLog.bucketId,
                                callLog.controlNumber,
                                callLog.callerVerified,
                                ""
                            )
                            if (userPrefs?.firstOrNull { it.callerNumber == callLog.callerNumber } == null)
                                callLogs.add(callLogWithImage)
                        }
                    }

                    // A null morePages counts as false, which ends the paging and clears the
                    // loading flag.
                    hasMorePages.value = retrievedUserPrefs.response.data?.morePages == true
                    if (hasMorePages.value) {
                        val next = pageNo + 1
                        getUserPreference(context, next)
                    } else {
                        updateState { it.copy(isLoading = false) }
                    }
                }
                else -> {
                    // A failed fetch stops loading and shows the error; no further pages are
                    // requested.
                    updateState { it.copy(isLoading = false, isError = true) }
                }
            }
        }
    }

    /**
     * Starts with an empty search field, empty strings and collections, and false flags.
     * unpackBundleArgs and getUserPreference fill in the rest.
     */
    override fun createInitialState() = ScamShieldAddCallerState(
        false,
        TextFieldValue(""),
        false,
        ArrayList(),
        "",
        "",
        false,
        false,
        false,
        emptyList()
    )
}
