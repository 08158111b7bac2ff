/*
 * Loads the user's call records page by page from the repository, keeps them in preferences,
 * merges them with device contacts and exposes the result both as screen state and as Compose
 * lists for display and search. getCallRecordDetails fetches a page and adds it to the stored
 * network list. It then launches getFilteredList, which turns each network log into a display
 * model and refreshes state, preferences, callLogs and searchBaseCallLogs. Search events filter
 * searchBaseCallLogs into callLogs, while UpdateCallLogs resets both lists from outside. Other
 * events handle navigation, analytics, the report-caller bottom sheet and its repository call, and
 * pill filtering over the merged list.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.meldalio.tworld.scamshield.navigation.ScamShieldNavigationBase
import com.meldalio.tworld.scamshield.utils.DateUtils
import com.meldalio.tworld.scamshield.utils.ScamShieldAnalyticsUtil
import com.meldalio.tworld.scamshield.utils.ScamShieldCMSUtils
import com.meldalio.tworld.scamshield.utils.ScamShieldCallerUtils
import com.meldalio.tworld.scamshield.utils.getUserMsisdn
import com.meldalio.tworld.scamshield.utils.normalizePhoneNumber
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.scamshieldinterface.models.model.CallLog
import com.meldalio.tworld.scamshieldinterface.models.model.Data
import com.meldalio.tworld.scamshieldinterface.models.model.report_caller.ReportCallerData
import com.meldalio.tworld.scamshieldinterface.models.model.report_caller.ReportCallerQuestions
import com.meldalio.tworld.scamshieldinterface.models.preferences.IScamShieldPreference
import com.meldalio.tworld.scamshieldinterface.models.repository.IScamShieldRepository
import com.meldalio.tworld.scamshieldinterface.models.utils.Constants
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/**
 * Hilt view model whose state is ShowCallActivityState and whose events arrive through onEvent.
 * Repository calls run in viewModelScope, so they stop when the view model is cleared.
 */
@HiltViewModel
class ShowAllCallActivityViewModel @Inject constructor(
    application: Application,
    mAnalyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val scamShieldRepository: IScamShieldRepository,
    private val scamShieldPreference: IScamShieldPreference,
    private val scamShieldCMSUtils: ScamShieldCMSUtils,
    private val iEnvironment: IEnvironment,
    private val authServiceProvider: AuthServiceProvider
) : BaseViewModel<ShowCallActivityEvent, ShowCallActivityState>(mAnalyticsHelper) {

    /**
     * Screen label passed as the screen argument of both analytics events sent from onEvent.
     */
    val screenName = "Call Activity"
    /**
     * Gives callers read access to the same preference store that this view model writes call logs
     * into.
     */
    val preference: IScamShieldPreference get() = scamShieldPreference
    /**
     * List that the merge refills and that search results replace.
     */
    internal val callLogs = mutableStateListOf<CallLogModelWithProfilePic>()
    /**
     * Holds the latest search matches; it is cleared and refilled on every valid search text.
     */
    private val filteredCallLogs = mutableStateListOf<CallLogModelWithProfilePic>()
    /**
     * Unfiltered list that searches run against. Each merge and each UpdateCallLogs event resets
     * it, so a search never narrows an earlier result.
     */
    private val searchBaseCallLogs = mutableStateListOf<CallLogModelWithProfilePic>()
    /**
     * Starts as filteredCallLogs and is only ever set to it again, so copying it into callLogs
     * copies the current search matches.
     */
    private var activeCallLogs: SnapshotStateList<CallLogModelWithProfilePic> = filteredCallLogs
    init {
        // Reads the CMS flag on the IO dispatcher so that the lookup does not run on the main
        // thread during construction.
        viewModelScope.launch(Dispatchers.IO) {
            updateState { it.copy(shouldShowNotificationBell = scamShieldCMSUtils.isNotificationBellEnabled()) }
        }
    }
    /**
     * Toggles only the loading flag; the report flow calls it on entry and on each of its
     * outcomes.
     */
    private fun showLoading(isLoading: Boolean) {
        updateState { state -> state.copy(isLoading = isLoading) }
    }
    val stateFlow = MutableStateFlow<List<CallLog?>>(emptyList())
    /**
     * Set from each page's morePages flag and read right after that to decide whether to request
     * the next page.
     */
    val hasMorePages = mutableStateOf(false)
    /**
     * Filter of the load in progress. Pages after the first keep querying with it even after page
     * 1 has filled the stored list, which would otherwise switch them to the control-number query.
     */
    private var pagingFilter = ""
    /**
     * Loads one page and, when the response says more pages follow, calls itself for the next
     * page, so one call with page 1 walks all pages in turn. Example: morePages is true on pages 1
     * and 2 and false on page 3. Three requests run: page 1 seeds or extends the stored list,
     * pages 2 and 3 append to it, and each page launches its own merge.
     */
    fun getCallRecordDetails(page: Int, context: Context) {
        // The stored network list decides the query for page 1, and later pages of the same load
        // reuse it. With logs stored, page 1 filters by control number. With nothing stored, it
        // fetches everything from the last month.
        val filter = if (page > 1) pagingFilter else if (scamShieldPreference.networkCallLogList.isNotEmpty()) {
            "fromctrlnum:${scamShieldPreference.controlNumber}"
        } else {
            "from:${DateUtils.getLastMonthDate()}"
        }
        pagingFilter = filter
        var currentList = mutableListOf<CallLog>()
        viewModelScope.launch {
            // Loading is switched on for every page, including pages reached by recursion.
            updateState { it.copy(isLoading = true) }
            val it = scamShieldRepository.getCallRecord(page, Constants.PAGE_SIZE, filter)

            when (it) {
                is NetworkResult.Success -> {
                    // Unchecked cast: type arguments are erased at runtime, so only the
                    // BaseResponse class itself is checked here.
                    val callRecord =
                        it.response as BaseResponse<Data?>
                    callRecord.data?.let {
                        // A null morePages counts as no more pages. If data itself is null, this
                        // line does not run and the previous value of hasMorePages decides the
                        // recursion below.
                        hasMorePages.value = it.morePages == true
                        println("getNetworkCallLogList== " + scamShieldPreference.networkCallLogList.size)
                        // With logs already stored, the page's logs are appended after them, so
                        // the saved list grows by one page per request. Example: 40 stored logs
                        // and a page of 20 give a saved list of 60.
                        if (scamShieldPreference.networkCallLogList.isNotEmpty()){
                            currentList = scamShieldPreference.networkCallLogList.toMutableList()
                            it.callLog?.let { newLogs ->
                                currentList.addAll(newLogs)
                            }
                            scamShieldPreference.saveNetworkCallLogList(emptyList())
                            scamShieldPreference.saveNetworkCallLogList(currentList)
                            println("getNetworkCallLogList==>>> " + scamShieldPreference.networkCallLogList.size)
                            updateState {
                                it.copy(
                                    networkCallLogList = currentList,
                                    isCallLogFailed = false,
                                    isLoading = false
                                )
                            }
                        }else {
                            // First page with nothing stored: its logs become the stored list.
                            // From the next load on the control-number filter applies.
                            it.callLog?.let { calllog ->
                                scamShieldPreference.saveNetworkCallLogList(calllog)
                                updateState {
                                    it.copy(
                                        networkCallLogList = calllog,
                                        isCallLogFailed = false,
                                        isLoading = false
                                    )
                                }
                            }
                        }
                        // A fresh list for each merge. getFilteredList reads networkCallLogList
                        // from state rather than from the local lists, so it merges whatever the
                        // state holds when the launched coroutine runs.
                        val mergedList = mutableListOf<CallLogModelWithProfilePic>()
                        viewModelScope.launch {
                            getFilteredList(mergedList)
                        }
                    }

                    // Recursion happens in this coroutine while the merge launched above may still
                    // be running. Each page starts another merge over the whole network list.
                    if (hasMorePages.value) {
                        getCallRecordDetails(page + 1, context)
                    } else {
                        updateState {
                            it.copy(
                                isLoading = false
                            )
                        }
                    }
                }

                else -> {
                    // A failed page marks the load as failed and ends paging; pages already saved
                    // stay in preferences.
                    updateState {
                        it.copy(
                            isCallLogFailed = true,
                            isLoading = false
                        )
                    }
                }
            }
        }
    }
    /**
     * For every network log, looks for a device contact whose number equals the normalized caller
     * number. A match supplies the name and profile picture and sets isFromDeviceContacts;
     * otherwise the log's own name is kept with an empty picture. State, the saved list, callLogs
     * and searchBaseCallLogs are all rewritten after each item, so they grow one log at a time. An
     * empty network list leaves all of them unchanged.
     */
    private fun getFilteredList(mergedList: MutableList<CallLogModelWithProfilePic>) {
        for (callLog in state.value.networkCallLogList) {
            val normalizeNumber = normalizePhoneNumber(callLog.callerNumber)
            // Only the first contact with an equal number is used. The contact number is compared
            // as stored, and only the caller number is normalized.
            val matchedContact = state.value.deviceContactList.find {
                it.number == normalizeNumber
            }

            val item = matchedContact?.let {
                CallLogModelWithProfilePic(
                    callLogId = callLog.callLogId,
                    callerNumber = callLog.callerNumber,
                    callerName = matchedContact.name,
                    callDts = callLog.callDts,
                    callerType = callLog.callerType,
                    callerSpamScore = callLog.callerSpamScore,
                    callDispositionReason = callLog.callDispositionReason,
                    callDisposition = callLog.callDisposition,
                    bucketId = callLog.bucketId,
                    controlNumber = callLog.controlNumber,
                    callerVerified = callLog.callerVerified,
                    profilePic = matchedContact.profilePicture,
                    isSelected = false,
                    isFromDeviceContacts = true
                )
            } ?: CallLogModelWithProfilePic(
                callLogId = callLog.callLogId,
                callerNumber = callLog.callerNumber,
                callerName = callLog.callerName,
                callDts = callLog.callDts,
                callerType = callLog.callerType,
                callerSpamScore = callLog.callerSpamScore,
                callDispositionReason = callLog.callDispositionReason,
                callDisposition = callLog.callDisposition,
                bucketId = callLog.bucketId,
                controlNumber = callLog.controlNumber,
                callerVerified = callLog.callerVerified,
                profilePic = "",
                isSelected = false,
                isFromDeviceContacts = false
            )

            mergedList.add(item)
            updateState {
                // Counts per caller type feed the pills. For example, logs of types A, A and B
                // give counts A=2 and B=1 and two pills. filterList starts as the full merged list
                // until a pill is chosen.
                val counts = mergedList.groupingBy { log -> log.callerType }.eachCount()
                it.copy(
                    filteredList = mergedList, isLoading = false, filterList = mergedList.toList(),
                    scamCallModelTypeAndCount = counts, pillsList = counts.keys.toList()
                )
            }
            scamShieldPreference.saveCallLogList(mergedList)
            callLogs.clear()
            callLogs.addAll(mergedList)
            searchBaseCallLogs.clear()
            searchBaseCallLogs.addAll(mergedList)
        }
    }
    override fun onEvent(event: ShowCallActivityEvent) {
        when (event) {
            is ShowCallActivityEvent.NavigateBack -> navigationManager.dispatchCommand(NavigationBase.closeScreen)

            is ShowCallActivityEvent.ScamBlockDeleteButtonClick -> {
                navigationManager.dispatchCommand(
                    ScamShieldNavigationBase.deleteCallLogScreen
                )
                val parameter = mutableMapOf("click_to_action" to "1")
                ScamShieldAnalyticsUtil.sendEvent(
                    analyticsHelper, "Delete Caller From List",
                    "Button Click", "Delete", screenName, parameter
                )
            }

            is ShowCallActivityEvent.ReportCallerBottomSheetVisible -> {
                updateState {
                    it.copy(
                        isReportCallerBottomSheetVisible = event.isReportCallerBottomSheetVisible
                    )
                }
                // The popup analytics event is sent only when the sheet opens, not when it closes.
                if (event.isReportCallerBottomSheetVisible) {
                    val data = mutableMapOf(
                        "modal_name" to "Report This Caller",
                        "modal_load" to "1"
                    )
                    ScamShieldAnalyticsUtil.sendEvent(
                        analyticsHelper,
                        "Report Caller Pending Confirmation",
                        "Popup",
                        "Report This Caller",
                        screenName,
                        data
                    )
                }
            }

            is ShowCallActivityEvent.BottomSheetReportButtonClick -> {
                val isBottomSheetReportCallClicked = event.isBottomSheetReportCallClicked
                val callerToBeReported = event.callerToBeReported
                val selectedRadioOptions = event.selectedRadioOptions
                viewModelScope.launch {
                    showLoading(true)
                    // Question ids and answers are passed as given. The selected radio option is
                    // used as a question id with answer "3", and the reporter's number comes from
                    // getUserMsisdn.
                    val questions = mutableListOf(
                        ReportCallerQuestions("2", "0"),
                        ReportCallerQuestions("4", getUserMsisdn(authServiceProvider)),
                        ReportCallerQuestions("5", ""),
                        ReportCallerQuestions("6", callerToBeReported),
                        ReportCallerQuestions(selectedRadioOptions, "3"),
                        ReportCallerQuestions("73", DateUtils.getCurrentDateTime())
                    )
                    iEnvironment.getEnvironmentName()
                    // reportedAt and timestamp come from separate calls to getCurrentDateTime.
                    val reportedAt = DateUtils.getCurrentDateTime()
                    val timestamp = DateUtils.getCurrentDateTime()
                    // The pattern writes Z as a literal. Reformatting the parsed date therefore
                    // yields text ending in Z, which ISO_ZONED_DATE_TIME reads as the UTC offset,
                    // so the zone string sent is "Z".
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    val date = if (timestamp != null) dateFormat.parse(timestamp) else null
                    // Zone id read back from the current timestamp in ISO form
                    val timezone = ZonedDateTime.parse(
                        date?.let { dateFormat.format(it) },
                        DateTimeFormatter.ISO_ZONED_DATE_TIME
                    ).zone.toString()
                    val reportCallerData = ReportCallerData(
                        "com.example.rewardsapp",
                        questions,
                        reportedAt,
                        timezone,
                        true
                    )
                    val reportCallerResponse = scamShieldRepository.reportCaller(reportCallerData)
                    when (reportCallerResponse) {
                        is NetworkResult.Success -> {
                            // Only success stores isBottomSheetReportCallClicked and
                            // isNumberReported; the error branches below leave both as they were.
                            showLoading(false)
                            updateState {
                                it.copy(
                                    isBottomSheetReportCallClicked = isBottomSheetReportCallClicked,
                                    isApiError = false,
                                    isApiSuccess = true,
                                    isNumberReported = true
                                )
                            }
                        }

                        is NetworkResult.ApiError -> {
                            // ApiError, UnknownError and any other result all clear loading and
                            // set the same error flags.
                            showLoading(false)
                            updateState {
                                it.copy(
                                    isApiError = true,
                                    isApiSuccess = false
                                )
                            }
                        }

                        is NetworkResult.UnknownError -> {
                            showLoading(false)
                            updateState {
                                it.copy(
                                    isApiError = true,
                                    isApiSuccess = false
                                )
                            }
                        }

                        else -> {
                            showLoading(false)
                            updateState {
                                it.copy(
                                    isApiError = true,
                                    isApiSuccess = false
                                )
                            }
                        }
                    }
                }
            }

            is ShowCallActivityEvent.ApiResponseDialogClick -> {
                // Lets the result dialog set both flags from the values carried by the click.
                updateState {
                    it.copy(
                        isApiError = event.isFailure,
                        isApiSuccess = event.isApiSuccess,
                    )
                }
            }

            is ShowCallActivityEvent.ReportCallerBottomSheetSwipeIndex -> {
                // The index is always reset to 0; no value from the event is read.
                updateState { it.copy(reportCallerBottomSheetSwipeIndex = 0) }
            }

            is ShowCallActivityEvent.OnClickTryAgain -> {
                // Retrying restarts from page 1, so the stored-list check chooses the query again.
                getCallRecordDetails(1, event.context)
            }

            is ShowCallActivityEvent.OnPulledToRefresh -> {
                updateState {
                    it.copy(
                        pullToRefreshLoading = true
                    )
                }
                // Pull-to-refresh also restarts from page 1, after raising its own loading flag.
                getCallRecordDetails(1, event.context)
            }

            is ShowCallActivityEvent.OnCallSearchTextChanged -> {
                val callSearchText = event.callSearchText
                // A valid search filters the full search base and then replaces callLogs with the
                // matches. A following search therefore filters the full list again, not the
                // previous result. Invalid text, such as a cleared field, rebuilds callLogs from the
                // network list instead.
                if (ScamShieldCallerUtils.isValidSearchText(callSearchText)) {
                    filteredCallLogs.clear()
                    filteredCallLogs.addAll(
                        ScamShieldCallerUtils.filterRecentActivity(
                            callSearchText, searchBaseCallLogs
                        )
                    )
                    activeCallLogs = filteredCallLogs
                    callLogs.clear()
                    callLogs.addAll(activeCallLogs)
                    println("callLogIncallSearch " + callLogs.size)
                    updateState {
                        it.copy(callSearchText = TextFieldValue(callSearchText, TextRange(callSearchText.length)))
                    }
                } else {
                    // Rebuilding reuses the merge, which also saves the call-log list to
                    // preferences again and resets searchBaseCallLogs.
                    val mergedList = mutableListOf<CallLogModelWithProfilePic>()
                    viewModelScope.launch {
                        getFilteredList(mergedList)
                    }
                    updateState {
                        it.copy(callSearchText = TextFieldValue(callSearchText, TextRange(callSearchText.length)))
                    }
                }
            }

            is ShowCallActivityEvent.ScamShieldCallDetailPage -> {
                // Passes the tapped caller along with only those network logs whose callerNumber
                // is exactly the same, both as JSON.
                val gson = Gson()
                val newList = state.value.networkCallLogList
                val filteredList = ArrayList<CallLog>()
                val callerToSend = event.recentActivity
                newList.forEach {
                    if (it.callerNumber == callerToSend.callerNumber) {
                        filteredList.add(it)
                    }
                }
                val callerJson = gson.toJson(callerToSend)
                val filteredListJson = gson.toJson(filteredList)
                // Uri.encode escapes slashes and other reserved characters in the JSON, so each
                // value stays a single path segment.
                val navigationRoute =
                    "scam_shield_call_detail_screen/${Uri.encode(callerJson)}/${Uri.encode(filteredListJson)}"
                navigationManager.navigateToRoute(navigationRoute)
            }

            is ShowCallActivityEvent.NavigateToSpam -> updateState {
                // filteredList keeps the full merged list and only filterList narrows, so picking
                // another pill filters from the full list again. The index must be within
                // pillsList, or the lookup throws.
                it.copy(filterList = it.filteredList.filter { log -> log.callerType == it.pillsList[event.index] })
            }

            is ShowCallActivityEvent.NavigateToBottomSheet -> updateState {
                // The Triple order is number, name, time.
                it.copy(isBottomSheetOpen = true, bottomSheetData = Triple(event.number, event.name, event.time))
            }

            is ShowCallActivityEvent.DismissBottomSheet -> updateState { it.copy(isBottomSheetOpen = false) }

            is ShowCallActivityEvent.ShowCallRecordReportSpamOrFraudCall -> onEvent(
                ShowCallActivityEvent.BottomSheetReportButtonClick(
                    callerToBeReported = event.number,
                    selectedRadioOptions = event.type
                )
            )

            is ShowCallActivityEvent.NavigateToTryAgain -> getCallRecordDetails(1, event.context)

            is ShowCallActivityEvent.UpdateCallLogs -> {
                // The copy is taken first because the event's list could be callLogs itself, which
                // clear() would otherwise empty before addAll reads it.
                val newCallLogs = event.callLogs.toList()
                callLogs.clear()
                callLogs.addAll(newCallLogs)
                searchBaseCallLogs.clear()
                searchBaseCallLogs.addAll(newCallLogs)
                println("callLogIncallupdateShowRecentActivity " + callLogs.size)
            }
        }
    }

    /**
     * Only filteredList is set here; all other fields take ShowCallActivityState's defaults.
     */
    override fun createInitialState(): ShowCallActivityState {
        return ShowCallActivityState(
            filteredList = emptyList(),
        )
    }
}
