/*
 * Drives the Scam Shield home screen: it fetches recent call records on creation, turns scam
 * blocking on or off, reports callers, and maps each user event to a state change, a navigation
 * route or an analytics event. Screen state lives in the ScamShieldLandingPageState held by the
 * base view model and changes only through updateState copies. callLogListFlow carries a slimmer
 * caller number and name list of the same fetched logs. Network work runs in viewModelScope
 * coroutines that set isLoading before a request and clear it after. Turning blocking off takes
 * two steps: the toggle opens a confirmation dialog, and only ConfirmDialog sends the disable
 * request.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.data.ScamShieldContactsRepository
import com.meldalio.tworld.scamshield.navigation.ScamShieldNavigationBase
import com.meldalio.tworld.scamshield.ui.manage_lists.ListScreenFilters
import com.meldalio.tworld.scamshield.utils.DateUtils
import com.meldalio.tworld.scamshield.utils.ScamShieldAnalyticsUtil
import com.meldalio.tworld.scamshield.utils.ScamShieldCMSUtils
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.scamshieldinterface.models.ContactProfilePicModel
import com.meldalio.tworld.scamshieldinterface.models.model.CallLog
import com.meldalio.tworld.scamshieldinterface.models.model.report_caller.ReportCallerData
import com.meldalio.tworld.scamshieldinterface.models.model.report_caller.ReportCallerQuestions
import com.meldalio.tworld.scamshieldinterface.models.model.scamBlockEnableModel.ScamBlockEnableData
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.scamshieldinterface.models.preferences.IScamShieldPreference
import com.meldalio.tworld.scamshieldinterface.models.repository.IScamShieldRepository
import com.meldalio.tworld.scamshieldinterface.models.utils.Constants
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.utils.extension.isBusinessCustomer
import com.pelvimex.authenticator.utils.extension.isValidAuthorizationLevel
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Built by Hilt injection; analyticsHelper is passed to the base class and reused by the
 * ScamShieldAnalyticsUtil calls, while the preference, CMS utilities and auth provider are read
 * during init and on toggle events.
 */
@HiltViewModel
class ScamShieldLandingPageViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val scamShieldRepository: IScamShieldRepository,
    val contactsRepository: ScamShieldContactsRepository,
    val scamShieldPreference: IScamShieldPreference,
    val scamShieldCMSUtils: ScamShieldCMSUtils,
    val environment: IEnvironment,
    val authServiceProvider: AuthServiceProvider
) :
    BaseViewModel<ScamShieldLandingPageEvent, ScamShieldLandingPageState>(analyticsHelper) {

    /**
     * Holds caller number and name pairs for the latest fetched page; it is replaced whole on each
     * fetch and becomes an empty list when the request fails.
     */
    val callLogListFlow = MutableStateFlow<List<CallLogUiModel>>(emptyList())

    private var swipeIndex = 0

    private val isLoadingState = mutableStateOf(false)

    private val searchQueryState = mutableStateOf("")

    /**
     * Guards getCombinedFeatureData so that the first fetch runs once per view model; only
     * OnClickTryAgain resets it.
     */
    private var isDataLoaded = false

    /**
     * Screen name sent with most analytics events from this view model; a few popup and login
     * events pass the literal "Home" instead.
     */
    private val screenName = "Home"
    init {
        // Restores the saved contact list only when permission was recorded earlier; otherwise the
        // state keeps the values from createInitialState.
        if(scamShieldPreference.contactPermissionStatus){
            updateState {
                it.copy(
                    isContactPermissionGranted = true,
                    deviceContactList = scamShieldPreference.deviceContactList
                )
            }
        }
        // Reads the notification bell flag and the current auth level on the IO dispatcher, off
        // the main thread, then copies both into state.
        viewModelScope.launch(Dispatchers.IO) {
            updateState {
                it.copy(
                    shouldShowNotificationBell = scamShieldCMSUtils.isNotificationBellEnabled(),
                    getAuthorizationLevel = authServiceProvider.getAuthLevel()
                )
            }
        }
        // Starts the first call-record fetch after the two state setups above have been started.
        getCombinedFeatureData()
    }

    /**
     * Supplies the resource ids for the home screen's title, image and subtitle; every other field
     * keeps the state class's defaults.
     */
    override fun createInitialState(): ScamShieldLandingPageState {
        return ScamShieldLandingPageState(
            title = R.string.scam_shield_initial_home_screen_title,
            imageInt = R.drawable.scam_shield_list_item_image,
            subtitle = R.string.scam_shield_initial_home_screen_subtitle
        )
    }

    /**
     * After the first load has been marked done, later calls return without fetching. OnClickTryAgain
     * clears that mark first, so its call loads again.
     */
    private fun getCombinedFeatureData() {
        viewModelScope.launch {
            // The check runs inside the coroutine, so it reads the flag when the coroutine runs
            // rather than when the method is called.
            if (isDataLoaded) return@launch

            setLoadingState(true)
            // loadCallRecordDetails launches its own coroutine and returns at once, so the flag
            // below is set before the records arrive. isLoading is cleared by that inner
            // coroutine, not here.
            loadCallRecordDetails(0)
            isDataLoaded = true // Mark data as loaded
        }
    }

    /**
     * Fetches one page of Constants.PAGE_SIZE call records and replaces both callLogListFlow and
     * the state's networkCallLogList with it. For example, with a non-empty saved list and control
     * number 120 the filter is "fromctrlnum:120"; with no saved logs it is "from:" followed by
     * DateUtils.getLastMonthDate().
     */
    fun loadCallRecordDetails(pageIndex: Int) {
        // Continue from the control number once call logs exist, otherwise start from a date
        val filter = if (scamShieldPreference.networkCallLogList.isNotEmpty()) {
            "fromctrlnum:" + scamShieldPreference.controlNumber
        } else {
            "from:" + DateUtils.getLastMonthDate()
        }
        var callLogs: List<CallLog>? = null
        viewModelScope.launch {
            // Any result other than NetworkResult.Success, or a success with no data, gives null
            // here. orEmpty below then clears the list instead of keeping the previous page, and
            // no failure dialog is raised.
            callLogs = (scamShieldRepository.getCallRecord(pageIndex, Constants.PAGE_SIZE, filter) as? NetworkResult.Success)?.response?.data?.callLog
            val networkCallLogs = callLogs.orEmpty()
            callLogListFlow.value = networkCallLogs.map { CallLogUiModel(it.callerNumber, it.callerName) }
            updateState {
                it.copy(
                    networkCallLogList = networkCallLogs
                )
            }
            // Runs after the state update on both success and failure, so the spinner started by
            // getCombinedFeatureData ends here.
            setLoadingState(false)
        }
    }

    /**
     * The request methods call this at their start and end; HideProgressBar clears the same flag
     * directly.
     */
    fun setLoadingState(isLoading: Boolean) {
        updateState {
            it.copy(isLoading = isLoading)
        }
    }

    /**
     * Sends the enable request with the feature code and a tier taken from isPremiumUser: PREMIUM
     * for premium users, BASIC otherwise.
     */
    private fun callScamBlockEnable() {
        viewModelScope.launch {
            setLoadingState(true)
            // Success needs both a NetworkResult.Success and a response code of 200, so a success
            // result carrying code 500 still counts as failure.
            val isSuccess = (scamShieldRepository.getScamEnableFeatureData(
                ScamBlockEnableData("SCAM_BLK", if (state.value.isPremiumUser) "PREMIUM" else "BASIC")
            ) as? NetworkResult.Success)?.response?.code == 200
            // On failure the toggle is forced off and the failure dialog is shown; on success the
            // dialog flag is cleared.
            updateState {
                it.copy(
                    isScamBlockOn = isSuccess,
                    isApiFailureDialogVisible = !isSuccess
                )
            }
            setLoadingState(false)
        }
    }

    /**
     * Called only from ConfirmDialog, after the user accepts the turn-off dialog.
     */
    private fun callScamBlockDisable() {
        viewModelScope.launch {
            setLoadingState(true)
            val isSuccess = (scamShieldRepository.getScamDisableFeatureData() as? NetworkResult.Success)?.response?.code == 200
            // Closes the confirmation dialog on either outcome. The toggle goes off only on a
            // code-200 success; otherwise it is set back on and the failure dialog opens.
            updateState {
                it.copy(
                    showTurnOffDialog = false,
                    isScamBlockOn = !isSuccess,
                    isApiFailureDialogVisible = !isSuccess
                )
            }
            setLoadingState(false)
        }
    }

    /**
     * Submits a report for one caller with three question entries under fixed ids: the reported
     * number, the chosen radio option paired with a fixed value, and the current date and time.
     */
    private fun reportCaller(
        selectedRadioOptions: String,
        callerToBeReported: String,
        isBottomSheetReportCallClicked: Boolean
    ) {
        viewModelScope.launch {
            setLoadingState(true)
            // Unlike the block requests, success here only requires the result to be a
            // NetworkResult.Success; no response code is checked.
            val isSuccess = scamShieldRepository.reportCaller(
                ReportCallerData(
                    "com.example.app",
                    listOf(
                        ReportCallerQuestions("6", callerToBeReported),
                        ReportCallerQuestions(selectedRadioOptions, "3"),
                        ReportCallerQuestions("73", DateUtils.getCurrentDateTime())
                    ),
                    DateUtils.getCurrentDateTime(),
                    "Z",
                    true
                )
            ) is NetworkResult.Success
            // isApiFailureDialogVisible is set true on both outcomes, so the same dialog shows the
            // result and isApiSuccess tells the screen which form to use. The sheet stays open
            // only when the report did not come from the bottom sheet's own button.
            updateState {
                it.copy(
                    isReportCallerBottomSheetVisible = !isBottomSheetReportCallClicked,
                    isApiFailureDialogVisible = true,
                    isApiSuccess = isSuccess
                )
            }
            setLoadingState(false)
        }
    }

    /**
     * Returns the call logs that match a device contact, each copied with that contact's picture.
     * A log matches when its callerName equals the contact's name or phone number. Each contact is
     * used at most once: with two logs named Ann and one contact Ann, only the first log is
     * returned.
     */
    fun getFilteredList(
        callLogs: List<CallLogModelWithProfilePic>?,
        contactList: List<ContactProfilePicModel>
    ): ArrayList<CallLogModelWithProfilePic> {
        val matchedContactList = ArrayList<CallLogModelWithProfilePic>()

                callLogs?.forEach { callLog ->  // Iterate through call logs
                    contactList.find { contact ->  // Find First matching contact
                        (callLog.callerName == contact.name || callLog.callerName == contact.phoneNumber)
                                && !callLog.isSameNumberFound
                                && !getIsAnyContactsAdded(matchedContactList, contact)
                    }
                        ?.let { matchingContact ->
                            matchedContactList.add(
                                callLog.copy(profilePic = matchingContact.profilePicUri, isSameNumberFound = true)
                            )
                        }
                    // Flags every visited log, matched or not. This changes the input objects, so
                    // a log passed again in a later call is skipped.
                    callLog.isSameNumberFound = true
                }
        return matchedContactList
    }


    /**
     * Gives every call log with the picture of the first device contact whose name equals the
     * log's callerName or whose number equals its callerNumber; logs without a match keep an
     * empty picture.
     */
    fun filterCallLogs(callLogs: List<CallLog>, deviceContacts: List<Any>): List<CallLogModelWithProfilePic> {
        // Entries that are not ContactProfilePicModel are dropped, so a mixed or empty contact
        // list leaves the other logs unmatched.
        val contacts = deviceContacts.filterIsInstance<ContactProfilePicModel>()
        return callLogs.map { log ->
            val contact = contacts.find { it.name == log.callerName || it.phoneNumber == log.callerNumber }
            // isFromDeviceContacts is true exactly when a contact was found for this log.
            CallLogModelWithProfilePic(
                log.callLogId, log.callerNumber, log.callerName, log.callDts, log.callerType,
                log.callerSpamScore, log.callDispositionReason, log.callDisposition, log.bucketId,
                log.controlNumber, log.callerVerified, contact?.profilePicUri.orEmpty(),
                isFromDeviceContacts = contact != null
            )
        }
    }

    /**
     * Checks whether a contact is already represented by comparing each matched log's callerName
     * with the contact's name or phone number, the same test getFilteredList uses to match.
     */
    private fun getIsAnyContactsAdded(
        matchedContactList: ArrayList<CallLogModelWithProfilePic>,
        contact: ContactProfilePicModel
    ): Boolean {
        return matchedContactList.any { it.callerName == contact.name || it.callerName == contact.phoneNumber }
    }

    /**
     * Handles every screen event in one when. Most click events navigate and then log an analytics
     * click, while dialog events only change state flags.
     */
    override fun onEvent(event: ScamShieldLandingPageEvent){
        when (event) {
            is ScamShieldLandingPageEvent.ManageSettingClick ->
                navigationManager.dispatchCommand(ScamShieldNavigationBase.manageSettingsScreen)

            is ScamShieldLandingPageEvent.NavigateBack -> {
                navigationManager.dispatchCommand(NavigationBase.closeScreen)
            }
            is ScamShieldLandingPageEvent.ScamBlockTickerOnButtonClick -> {
                // Clicking on hides the ticker and clicking off shows it; the toggle itself is not
                // changed here.
                updateState {
                    it.copy(
                        isTickerVisible = false
                    )
                }
            }
            is ScamShieldLandingPageEvent.ScamBlockTickerOffButtonClick -> {
                updateState {
                    it.copy(
                        isTickerVisible = true
                    )
                }
            }
            is ScamShieldLandingPageEvent.ScamBlockToggleChanged -> {
                // The auth check runs on every toggle before the direction is considered, and its
                // result is kept in state as checkUserAuthLevel.
                val isAuthLevelValid = isValidAuthorizationLevel (authServiceProvider.getAuthLevel())
                updateState {
                    it.copy(
                        checkUserAuthLevel = isAuthLevelValid
                    )
                }
                if(isAuthLevelValid){
                    // Business customers get a popup in both directions, and no request is sent.
                    if(authServiceProvider.isBusinessCustomer()){
                        updateState {
                            it.copy(
                                showBlockedForBusinessUserPopup = true
                            )
                        }
                    } else if (event.isBlockOn) {
                        callScamBlockEnable()
                    } else {
                        // Turning off never calls the API directly: it logs the popup view and
                        // opens the confirmation dialog, which ConfirmDialog or DismissDialog then
                        // closes.
                        ScamShieldAnalyticsUtil.trackPopupViewSimple("Scam Shield Pending Confirmation", "Are You Sure You Want to Turn Off Scam Block?",
                             "Are You Sure You Want to Turn Off Scam Block?", screenName, analyticsHelper)
                        updateState {
                            it.copy(
                                showTurnOffDialog = true
                            )
                        }
                    }
                }
                else{
                    updateState {
                        it.copy(
                            showLoginPopup = true
                        )
                    }
                }
                // The enable request runs in a coroutine, so this records the toggle value held
                // before that request finishes, not its outcome.
                val isEnabled = state.value.isScamBlockOn
                val map = linkedMapOf("description" to isEnabled, "click_to_action" to "1")
                ScamShieldAnalyticsUtil.sendEvent(analyticsHelper,"Scam Shield Home Screen","Toggle Click","Scam Shield",screenName,map)
            }
            is ScamShieldLandingPageEvent.DismissDialog -> {
                updateState {
                    it.copy(
                        showTurnOffDialog = false
                    )
                }
                ScamShieldAnalyticsUtil.trackButtonClickSimple(
                    "Turn Off Scam Shield Cancel",
                    "Cancel",
                    "Are You Sure You Want to Turn Off Scam Block?",
                    screenName,
                    analyticsHelper
                )
            }
            is ScamShieldLandingPageEvent.ConfirmDialog -> {
                callScamBlockDisable()
                ScamShieldAnalyticsUtil.trackButtonClickSimple(
                    "Turn Off Scam Shield Confirmed",
                    "Yes Turn Off",
                    "Are You Sure You Want to Turn Off Scam Block?",
                    screenName,
                    analyticsHelper
                )
            }
            is ScamShieldLandingPageEvent.BottomSheetReportButtonClick -> {
                reportCaller (event.selectedRadioOptions, event.callerToBeReported, event.isBottomSheetReportCallClicked)
            }
            is ScamShieldLandingPageEvent.ScamBlockListClick -> {
                // Passes this screen's route as the last segment of the add-caller route.
                navigationManager.navigateToRoute("scam_shield_add_caller_screen/" + ListScreenFilters.BLOCKED.key + "/scam_shield_landing_page_screen")
                ScamShieldAnalyticsUtil.trackButtonClickDefault(
                    "Scam Shield Block Personal Numbers",
                    "Block Personal Numbers",
                    screenName,
                    analyticsHelper
                )
            }
            is ScamShieldLandingPageEvent.ScamCategoryManagerClick -> {
                navigationManager.navigateToRoute("scam_shield_category_manager_screen")
                ScamShieldAnalyticsUtil.trackButtonClickDefault(
                    "Scam Shield Block Spam Categories",
                    "Block Spam Categories",
                    screenName,
                    analyticsHelper
                )
            }

            is ScamShieldLandingPageEvent.CallerIdClick ->{
                navigationManager.navigateToRoute("scam_shield_caller_id_screen")
                ScamShieldAnalyticsUtil.trackButtonClickDefault(
                    "Scam Shield Caller Id",
                    "Caller Id",
                    screenName,
                    analyticsHelper
                )
            }

            is ScamShieldLandingPageEvent.ScamAllowedNumberClick -> {
                // The allowed, blocked and voicemail list screens share one route and differ only
                // by the ListScreenFilters key appended to it.
                navigationManager.navigateToRoute("scam_shield_manage_list_screen/" + ListScreenFilters.ALLOWED.key )
                ScamShieldAnalyticsUtil.trackButtonClickDefault(
                    "Scam Shield Check Allowed Numbers",
                    "Allowed Numbers",
                    screenName,
                    analyticsHelper
                )
            }
            is ScamShieldLandingPageEvent.ScamAllowedUsersClick -> {
                navigationManager.navigateToRoute("scam_shield_add_caller_screen/" + ListScreenFilters.ALLOWED.key + "/scam_shield_landing_page_screen")
                ScamShieldAnalyticsUtil.trackButtonClickDefault(
                    "Scam Shield Allow Callers",
                    "Allow Callers",
                    screenName,
                    analyticsHelper
                )
            }
            is ScamShieldLandingPageEvent.ScamShieldCallDetailPage -> {
                val gson = Gson()

                // Uses only the last fetched page, so calls from the same number that were not in
                // that page are left out.
                val fullAllCallLogData = state.value.networkCallLogList

                val matchedCallsData = fullAllCallLogData.filter {
                    it.callerNumber == event.recentActivity.callerNumber
                }

                val selectedItemJsonString = gson.toJson(event.recentActivity)

                val matchedCallsJsonString = gson.toJson(matchedCallsData)

                // Uri.encode escapes characters such as slashes in the JSON so each payload stays
                // one route segment; the final segment is the text null produced by string
                // concatenation.
                navigationManager.navigateToRoute("scam_shield_call_detail_screen/" + Uri.encode(selectedItemJsonString) + "/" + Uri.encode(matchedCallsJsonString) + "/" + null)
            }
            is ScamShieldLandingPageEvent.ScamShieldGlobalSearchPage -> {
                navigationManager.navigateToRoute("scam_shield_global_search_screen")
            }
            is ScamShieldLandingPageEvent.UpgradeClick -> {
                navigationManager.navigateToRoute("scam_shield_my_account_basic_screen")
                ScamShieldAnalyticsUtil.trackButtonClickDefault(
                    "Upgrade to Scam Shield Premium",
                    "Upgrade to Scam Shield Premium",
                    screenName,
                    analyticsHelper
                )
            }
            is ScamShieldLandingPageEvent.SeeAllActivityClick -> {
                navigationManager.navigateToRoute("show_all_call_activity_screen")
                ScamShieldAnalyticsUtil.trackButtonClickDefault(
                    "Scam Shield Recent Activity",
                    "See All",
                    screenName,
                    analyticsHelper
                )
            }
            is ScamShieldLandingPageEvent.ScamBlockedNumberClick -> {
                navigationManager.navigateToRoute("scam_shield_manage_list_screen/" + ListScreenFilters.BLOCKED.key )
                ScamShieldAnalyticsUtil.trackButtonClickDefault(
                    "Scam Shield Check Blocked Numbers",
                    "Blocked Numbers",
                    screenName,
                    analyticsHelper
                )
            }
            is ScamShieldLandingPageEvent.ScamVoiceMailClick -> {
                navigationManager.navigateToRoute("scam_shield_manage_list_screen/" + ListScreenFilters.SEND_TO_VOICEMAIL.key )
                ScamShieldAnalyticsUtil.trackButtonClickDefault(
                    "Scam Shield Send Directly to Voicemail",
                    "Send Directly to Voicemail",
                    screenName,
                    analyticsHelper
                )
            }
            is ScamShieldLandingPageEvent.ScamRNLClick -> {
                navigationManager.navigateToRoute("scam_shield_reverse_number_lookup")
                ScamShieldAnalyticsUtil.trackButtonClickDefault(
                    "Scam Shield Reverse Number Lookup",
                    "Reverse Number Lookup",
                    screenName,
                    analyticsHelper
                )
            }
            is ScamShieldLandingPageEvent.ScamBlockDeleteButtonClick -> {
                // Unlike the list screens, the delete screen is reached through a navigation
                // command, and no analytics click is logged.
                navigationManager.dispatchCommand(ScamShieldNavigationBase.deleteCallLogScreen)
            }
            is ScamShieldLandingPageEvent.ManageSettingsClick -> {
                navigationManager.navigateToRoute("scam_shield_manage_settings_screen")
                ScamShieldAnalyticsUtil.trackButtonClickDefault(
                    "Manage Scam Shield Setting",
                    "Manage Scam Shield Setting",
                    screenName,
                    analyticsHelper
                )
            }
            is ScamShieldLandingPageEvent.ContactPermissionDialogShown -> {
                ScamShieldAnalyticsUtil.trackPopupViewSimple(
                    "Scam Shield Access Your Contact",
                    "Scam Shield Would Like to Access Your Contacts",
                    "Scam Shield Would Like to Access Your Contacts",
                    screenName,
                    analyticsHelper
                )
            }
            is ScamShieldLandingPageEvent.IsContactPermissionGranted -> {
                updateState {
                    it.copy(
                        isContactPermissionGranted = true
                    )
                }
                // Saves the state's permission flag to preferences.
                scamShieldPreference.isContactPermissionGranted(state.value.isContactPermissionGranted)
                ScamShieldAnalyticsUtil.trackButtonClickSimple(
                    "Scam Shield Access Your Contact Allowed",
                    "Allow",
                    "Scam Shield Would Like to Access Your Contacts",
                    screenName,
                    analyticsHelper
                )
            }
            is ScamShieldLandingPageEvent.ContactPermissionDenied -> {
                updateState {
                    it.copy(
                        isContactPermissionGranted = false
                    )
                }
                scamShieldPreference.isContactPermissionGranted(state.value.isContactPermissionGranted)
                ScamShieldAnalyticsUtil.trackButtonClickSimple(
                    "Scam Shield Access Your Contact Cancel",
                    "Don't Allow",
                    "Scam Shield Would Like to Access Your Contacts",
                    screenName,
                    analyticsHelper
                )
            }
            is ScamShieldLandingPageEvent.HideProgressBar -> {
                // Clears the spinner without cancelling any running request.
                updateState {
                    it.copy(
                        isLoading = false
                    )

                }
            }
            is ScamShieldLandingPageEvent.OnClickTryAgain -> {
                updateState {
                    it.copy(
                        isApiFailureDialogVisible = false
                    )
                }
                // A retry always restarts from page 0, whichever request failed.
                isDataLoaded = false
                getCombinedFeatureData()
            }
            is ScamShieldLandingPageEvent.ReportCallerBottomSheetSwipeIndex -> {
                ScamShieldAnalyticsUtil.trackButtonClickDefault(
                    "Scam Shield Report Number",
                    "Report",
                    screenName,
                    analyticsHelper
                )
                // Stores the index the sheet reports; the analytics click above is logged on every
                // index change.
                updateState {
                    it.copy(
                        reportCallerBottomSheetSwipeIndex = event.reportCallerBottomSheetSwipeIndex
                    )
                }
            }
            is ScamShieldLandingPageEvent.ReportCallerBottomSheetVisible -> {
                updateState {
                    it.copy(
                        isReportCallerBottomSheetVisible = event.isReportCallerBottomSheetVisible
                    )
                }
                ScamShieldAnalyticsUtil.trackPopupView(
                    analyticsHelper,
                    "Report Caller Pending Confirmation",
                    "Report This Caller",
                    "Report This Caller",
                    "Home",
                    linkedMapOf(
                        "sub_category" to "Report Caller"
                    )
                )
            }
            is ScamShieldLandingPageEvent.ReportBottomSheetCloseClick -> {
                ScamShieldAnalyticsUtil.trackButtonClick(analyticsHelper, "Report Caller Confirmed Close", "Close", "Report This Caller",screenName,
                    linkedMapOf(
                        "sub_category" to "Report Caller"
                    )
                )
            }
            is ScamShieldLandingPageEvent.DismissTFBDialog -> {
                // Marks the TFB popup as seen and cancels any pending link opening.
                updateState {
                    it.copy(
                        isTFBPopupSeen = true,
                        shouldOpenTFBLink = false
                    )
                }
            }
            is ScamShieldLandingPageEvent.ApiResponseDialogClick -> {
                // Copies both flags from the event, so the dialog can close or switch between its
                // failure and success forms.
                updateState {
                    it.copy(
                        isApiFailureDialogVisible = event.isFailure,
                        isApiSuccess = event.isApiSuccess
                    )
                }
            }
            is ScamShieldLandingPageEvent.ShowLoginPrompt -> {
                updateState {
                    it.copy(
                        showLoginPopup = true
                    )
                }
                ScamShieldAnalyticsUtil.trackPopupViewSimple(
                    "Scam Shield Please Log In",
                    "Please Log In",
                    "Please Log In",
                    "Home",
                    analyticsHelper
                )

            }
            is ScamShieldLandingPageEvent.InitiateAuthentication -> {
                // Opens the onboarding welcome route through handleUrl, unlike the other routes
                // here, which use navigateToRoute.
                navigationManager.handleUrl(Route.Onboarding.buildWelcomeRoute())
                ScamShieldAnalyticsUtil.trackButtonClickSimple(
                    "Scam Shield Continue Login",
                    "Continue",
                    "Please Log In",
                    "Home",
                    analyticsHelper
                )
            }
            is ScamShieldLandingPageEvent.DismissLoginDialog -> {
                // Closes the popup opened by ShowLoginPrompt or by a toggle attempt without valid
                // authorization.
                updateState {
                    it.copy(
                        showLoginPopup = false
                    )
                }
                ScamShieldAnalyticsUtil.trackButtonClickSimple(
                    "Scam Shield Cancel Login",
                    "Cancel",
                    "Please Log In",
                    "Home",
                    analyticsHelper
                )
            }
        }
    }
}
