/*
 * Backs the call-log delete screen: UI events come into onEvent, which edits the Compose snapshot
 * list callLogs, copies the immutable screen state through updateState and sends analytics events.
 * Row selection is not kept apart; it lives in each item's isSelected flag, so any rebuild of
 * callLogs from the stored preference list replaces the current selections with whatever the
 * stored items carry. Deletion is the only asynchronous step: it sends the control numbers of the
 * selected rows to the repository and maps the outcome onto dialog and text-visibility flags.
 * Search text narrows callLogs to matching stored entries or restores the whole stored list.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.scamshield.utils.ScamShieldAnalyticsUtil
import com.meldalio.tworld.scamshield.utils.ScamShieldCMSUtils
import com.meldalio.tworld.scamshield.utils.ScamShieldCallerUtils
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.scamshieldinterface.models.model.delete_calllog.DeleteCallLogData
import com.meldalio.tworld.scamshieldinterface.models.preferences.IScamShieldPreference
import com.meldalio.tworld.scamshieldinterface.models.repository.IScamShieldRepository
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the editable call-log list for the delete screen and turns UI events into state changes,
 * deletion requests and analytics events. Call logs are loaded from preferences at
 * construction, on each valid search text, and when a search text fails validation.
 */
@HiltViewModel
class ScamShieldDeleteCallLogViewModel @Inject constructor(
    application: Application,
    private val scamShieldCMSUtils: ScamShieldCMSUtils,
    private val scamShieldPreference: IScamShieldPreference,
    private val scamShieldRepository: IScamShieldRepository,
    mAnalyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager
) : BaseViewModel<ScamShieldDeleteCallLogEvent, ScamShieldDeleteCallLogState>(mAnalyticsHelper) {

    /**
     * Rows the screen shows. Items are replaced with copies rather than changed in place, because
     * the snapshot list records element replacement and the affected rows then recompose.
     */
    val callLogs = mutableStateListOf<CallLogModelWithProfilePic>()
    /**
     * Recomputed on every read, so it follows toggles at once; an empty list gives false.
     */
    val isDeleteEnabled: Boolean get() = callLogs.any { it.isSelected }
    /**
     * Recomputed after each toggle and after select or unselect all, but not when search or
     * UpdateCallLogs replaces the list.
     */
    private var isAnySelected = false
    /**
     * Passed as the screen argument of every analytics event sent from this class.
     */
    val screenName = "Call Activity"
    private var searchResults = mutableStateListOf<CallLogModelWithProfilePic>()
    /**
     * Starts as a reference to the same list object as searchResults, not a copy, so clearing
     * searchResults also empties what this field sees.
     */
    private var visibleCallLogs = searchResults

    init {
        // The bell flag is read in a coroutine, so the state first holds the default from
        // createInitialState and gets the real value later.
        viewModelScope.launch(Dispatchers.IO) {
            updateState {
                it.copy(
                    shouldShowNotificationBell = scamShieldCMSUtils.isNotificationBellEnabled()
                )
            }
        }
        // The list is filled synchronously during construction, so it already holds the stored
        // rows before any event is handled.
        val newCalLgs = scamShieldPreference.callLogList.toMutableList()
        callLogs.clear()
        callLogs.addAll(newCalLgs)
    }

    /**
     * Every flag starts from the state class's defaults; init then overrides only the notification
     * bell flag.
     */
    override fun createInitialState(): ScamShieldDeleteCallLogState {
        return ScamShieldDeleteCallLogState()
    }

    /**
     * Passes buttonName, the fixed type "Button Click", buttonText and screenName to sendEvent in
     * that order, plus a click_to_action value of "1".
     */
    private fun trackButtonClick(buttonName: String,buttonText : String) {
        ScamShieldAnalyticsUtil.sendEvent(
            analyticsHelper,
            buttonName,
            "Button Click",
            buttonText,
            screenName,
            mutableMapOf(
                "click_to_action" to "1"
            ),
        )
    }

    /**
     * Like trackButtonClick but with the fixed type "Popup". value goes into the modal_name
     * parameter and modal_load is "1"; every call in this class passes the same text for all three
     * strings.
     */
    private fun trackPopup(popupName : String,modalName: String,value: String) {
        ScamShieldAnalyticsUtil.sendEvent(
            analyticsHelper,
            popupName,
            "Popup",
            modalName,
            screenName,
            mutableMapOf(
                "modal_name" to value,
                "modal_load" to "1",
            )
        )
    }


    /**
     * Every branch except the final delete runs synchronously on the caller's thread. The final
     * delete launches a coroutine, so that branch's analytics event is sent before the request
     * finishes.
     */
    override fun onEvent(event: ScamShieldDeleteCallLogEvent) {
        when (event) {
            is ScamShieldDeleteCallLogEvent.NavigateBack -> {
                // Only closes the screen; no state or selection is reset.
                navigationManager.dispatchCommand(NavigationBase.closeScreen)
            }

            is ScamShieldDeleteCallLogEvent.ScamShieldDeleteCallLogDeleteButtonClick -> {
                // Opens the confirmation dialog only; the request waits for the
                // FinalDeleteDialogClick event.
                updateState { it.copy(isDeleteCallLogShowDialog = true) }
                trackButtonClick("Delete Caller From List","Delete")
            }

            is ScamShieldDeleteCallLogEvent.HideDeleteConfirmationDialogEvent -> {
                // Closing the dialog leaves callLogs untouched, so the selected rows stay
                // selected.
                updateState { it.copy(isDeleteCallLogShowDialog = false) }
                ScamShieldAnalyticsUtil.sendEvent(
                    analyticsHelper,
                    "Terminate Deleting Callers Record",
                    "Button Click",
                    "Cancel",
                    screenName,
                    mutableMapOf(
                        "click_to_action" to "1",
                        "modal_name" to "Are You Sure You Want to Delete These Records?"
                    )
                )
            }

            is ScamShieldDeleteCallLogEvent.ScamShieldDeleteCallLogDeleteTextClick -> {
                // Enters selection mode by swapping the delete text for the unselect-all text.
                updateState {
                    it.copy(
                        isDeleteCallLogDeleteTextVisible = false,
                        isDeleteCallLogUnSelectAllTextVisible = true
                    )
                }
            }

            is ScamShieldDeleteCallLogEvent.ScamShieldDeleteCallLogCancelButtonClick -> {
                // Resets only the header texts; each row's isSelected is left as it is, so
                // isDeleteEnabled can still be true.
                updateState {
                    it.copy(
                        isDeleteCallLogUnSelectAllTextVisible = false,
                        isDeleteCallLogDeleteTextVisible = true,
                        isDeleteCallLogSelectAllTextVisible = false
                    )
                }
                trackButtonClick("Cancel Action","Cancel")
            }

            is ScamShieldDeleteCallLogEvent.ScamShieldDeleteCallLogFinalDeleteDialogClick -> {
                viewModelScope.launch {
                    // viewModelScope starts on the main dispatcher without waiting, so the
                    // selection is read before the first suspension. With three rows of which two
                    // are selected, the list holds those two rows' control numbers; with none
                    // selected, an empty list is sent.
                    val selectedControlNumbers = callLogs
                        .filter { it.isSelected }
                        .map { it.controlNumber }
                        .toMutableList()
                    // Set before the request and cleared after it returns, on both the success and
                    // the failure path.
                    updateState { it.copy(isLoading = true) }
                    val result =
                        scamShieldRepository.deleteCallLog(deleteCallLogData = DeleteCallLogData(selectedControlNumbers))
                    // A successful result and a failed result with code 204 lead to the same state
                    // updates below.
                    if (result.isSuccessful) {
                        // recordsSize comes from the event. With 0 the delete-all dialog flag is
                        // set and isApiSuccess stays false; with 3 isApiSuccess becomes true and
                        // the delete-all flag is false.
                        if (event.recordsSize == 0) {
                            updateState {
                                it.copy(
                                    isDeleteCallLogShowDialog = false,
                                    isDeleteCallLogDeleteTextVisible = true,
                                    isDeleteCallLogUnSelectAllTextVisible = false,
                                    isDeleteCallLogSelectAllTextVisible = false,
                                    isApiError = false,
                                    isApiSuccess = false,
                                    isDeleteConfirmationDialogDeleteAllRecord = true,
                                )
                            }
                        } else {
                            // Both outcomes also close the confirmation dialog and leave selection
                            // mode by showing the delete text again.
                            updateState {
                                it.copy(
                                    isDeleteCallLogShowDialog = false,
                                    isDeleteCallLogDeleteTextVisible = true,
                                    isDeleteCallLogUnSelectAllTextVisible = false,
                                    isDeleteCallLogSelectAllTextVisible = false,
                                    isApiError = false,
                                    isApiSuccess = true,
                                    isDeleteConfirmationDialogDeleteAllRecord = false,
                                )
                            }

                        }
                        updateState {
                            it.copy(
                                isLoading = false
                            )
                        }
                    } else {
                        // Code 204 is handled exactly like a successful result, including the
                        // recordsSize split.
                        if (result.code() == 204) {
                            if (event.recordsSize == 0) {
                                updateState {
                                    it.copy(
                                        isDeleteCallLogShowDialog = false,
                                        isDeleteCallLogDeleteTextVisible = true,
                                        isDeleteCallLogUnSelectAllTextVisible = false,
                                        isDeleteCallLogSelectAllTextVisible = false,
                                        isApiError = false,
                                        isApiSuccess = false,
                                        isDeleteConfirmationDialogDeleteAllRecord = true,
                                    )
                                }
                            } else {
                                updateState {
                                    it.copy(
                                        isDeleteCallLogShowDialog = false,
                                        isDeleteCallLogDeleteTextVisible = true,
                                        isDeleteCallLogUnSelectAllTextVisible = false,
                                        isDeleteCallLogSelectAllTextVisible = false,
                                        isApiError = false,
                                        isApiSuccess = true,
                                        isDeleteConfirmationDialogDeleteAllRecord = false,
                                    )
                                }

                            }
                        } else {
                            // Any other failure changes only the dialog and result flags, so the
                            // header texts keep their selection-mode values.
                            updateState {
                                it.copy(
                                    isDeleteCallLogShowDialog = false,
                                    isApiError = true,
                                    isApiSuccess = false,
                                )
                            }
                        }
                        updateState {
                            it.copy(
                                isLoading = false
                            )
                        }
                    }
                }
                // Sent synchronously when confirmation is clicked, whatever the request later
                // returns.
                ScamShieldAnalyticsUtil.sendEvent(
                    analyticsHelper,
                    "Delete Callers Record Confirmed",
                    "Button Click",
                    "Yes Delete",
                    screenName,
                    mutableMapOf(
                        "click_to_action" to "1",
                        "modal_name" to "Are You Sure You Want to Delete These Records?"
                    )
                )
            }

            is ScamShieldDeleteCallLogEvent.ShowDeleteErrorDialog -> {
                // Shows the error dialog and logs it as a popup, with the same title used for all
                // three popup strings.
                updateState { it.copy(isDeleteCallLogErrorShowDialog = true) }
                trackPopup("Unable to Complete Request","Unable to Complete Request","Unable to Complete Request")
            }

            is ScamShieldDeleteCallLogEvent.ApiResponseDialogClick -> {
                // Both result flags are copied straight from the event, so the caller decides
                // which dialog stays visible.
                updateState {
                    it.copy(
                        isApiError = event.isFailure,
                        isApiSuccess = event.isApiSuccess,
                    )
                }
            }

            is ScamShieldDeleteCallLogEvent.OnCallSearchTextChanged ->
                if (ScamShieldCallerUtils.isValidSearchText(event.callSearchText)) {
                    // The filtered result replaces the shown list. Each search filters the full stored list
                    searchResults.clear()
                    searchResults.addAll(
                        ScamShieldCallerUtils.filterRecentActivity(
                            event.callSearchText,
                            scamShieldPreference.callLogList.toMutableStateList()
                        )
                    )
                    visibleCallLogs = searchResults
                    // Rows come from the stored list, not from the current callLogs, so toggles
                    // made on screen are not carried into the filtered rows.
                    callLogs.clear()
                    callLogs.addAll(visibleCallLogs)
                    // Rebuilding the field value moves the cursor to the end of the text: for
                    // "0912" the selection is TextRange(4), after the last character.
                    updateState {
                        it.copy(
                            callSearchText = TextFieldValue(
                                text = event.callSearchText,
                                selection = TextRange(event.callSearchText.length)
                            )
                        )
                    }
                } else {
                    // Text that fails isValidSearchText restores the whole stored list while still
                    // echoing the typed text.
                    val newCallLogs = scamShieldPreference.callLogList.toMutableList()
                    callLogs.clear()
                    callLogs.addAll(newCallLogs)
                    updateState {
                        it.copy(
                            callSearchText = TextFieldValue(
                                text = event.callSearchText,
                                selection = TextRange(event.callSearchText.length)
                            )
                        )
                    }
                }

            is ScamShieldDeleteCallLogEvent.ToggleItemSelected -> {
                // Matches by callLogId and takes only the first hit; an id that is not present
                // leaves the list unchanged.
                val index = callLogs.indexOfFirst { it.callLogId == event.callLogId }
                if (index != -1) {
                    val current = callLogs[index]
                    // Replacing the element with a copy is a change the snapshot list records, so
                    // the row redraws with its new checkbox state.
                    callLogs[index] = current.copy(isSelected = !current.isSelected)
                }
                isAnySelected = callLogs.any { it.isSelected }
            }

            is ScamShieldDeleteCallLogEvent.UpdateCallLogs -> {
                // Copying first keeps the data intact if event.callLogs is this same callLogs
                // object; otherwise clear() would empty it before addAll.
                val newCallLogs = event.callLogs.toList()
                callLogs.clear()
                callLogs.addAll(newCallLogs)
            }

            is ScamShieldDeleteCallLogEvent.SelectAll -> {
                // Puts the header into the select-all state, hiding both the delete text and the
                // unselect-all text.
                updateState {
                    it.copy(
                        isDeleteCallLogDeleteTextVisible = false,
                        isDeleteCallLogSelectAllTextVisible = true,
                        isDeleteCallLogUnSelectAllTextVisible = false
                    )
                }
                // Only the rows now in callLogs are marked, so during a search only the filtered
                // rows become selected.
                val updatedLogs = callLogs.map { it.copy(isSelected = true) }
                callLogs.clear()
                callLogs.addAll(updatedLogs)
                isAnySelected = callLogs.any { it.isSelected }
                trackButtonClick("Select All Caller From List","Select All")
            }

            is ScamShieldDeleteCallLogEvent.UnselectAll -> {
                updateState {
                    it.copy(
                        isDeleteCallLogDeleteTextVisible = false,
                        isDeleteCallLogUnSelectAllTextVisible = true,
                        isDeleteCallLogSelectAllTextVisible = false
                    )
                }
                // Clears isSelected on every row currently shown and rebuilds the list in one
                // clear-and-add pass.
                val updatedLogs = callLogs.map { it.copy(isSelected = false) }
                callLogs.clear()
                callLogs.addAll(updatedLogs)
                isAnySelected = callLogs.any { it.isSelected }
                trackButtonClick("Un Select All Caller From List","Unselect All")
            }

            is ScamShieldDeleteCallLogEvent.NoDataViewShown -> {
                // Logs a page alert when the UI reports that the empty view is shown; no state
                // changes.
                ScamShieldAnalyticsUtil.sendEvent(
                    analyticsHelper,
                    "Callers Records Deleted",
                    "page_alert",
                    "Records Deleted",
                    screenName,
                    mutableMapOf(
                        "page_alert" to "1",
                    )

                )

            }

            is ScamShieldDeleteCallLogEvent.ScamShieldDeleteDialogShownEvent ->{
                // Logs the confirmation popup only; the dialog's visibility is set by the delete
                // button event.
                trackPopup("Delete Callers Record Pending Confirmation","Are You Sure You Want to Delete These Records?","Are You Sure You Want to Delete These Records?")
            }
        }
    }
}
