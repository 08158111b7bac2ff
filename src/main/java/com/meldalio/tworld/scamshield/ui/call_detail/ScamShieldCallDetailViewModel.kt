/*
 * Backs the call-detail screen for a looked-up phone number. UI state lives in BaseViewModel and
 * changes through updateState, while the number's call logs and the selected call sit in separate
 * flows. Screen actions come in through onEvent, which updates state, sends analytics, navigates,
 * or starts coroutine work in viewModelScope such as reporting a caller or retrying the lookup. On
 * creation it starts loading the user preference and logs a screen view. Deleting a preference
 * reads the lookupNumber property, but filtering call logs reads state.value.lookupNumber, so each
 * path needs its own number set first.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import android.app.Application
import com.meldalio.tworld.scamshield.utils.CallDispositionId
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.meldalio.tworld.scamshield.utils.ScamShieldAnalyticsUtil
import com.meldalio.tworld.scamshieldinterface.models.CallDetail
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.scamshieldinterface.models.model.userpreferences.UserPreference
import com.meldalio.tworld.scamshieldinterface.models.preferences.IScamShieldPreference
import com.meldalio.tworld.scamshieldinterface.models.repository.IScamShieldRepository
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The analytics helper is handed to BaseViewModel, and the class's own event calls use
 * analyticsHelper rather than this constructor parameter.
 */
@HiltViewModel
class ScamShieldCallDetailViewModel @Inject constructor(
    application: Application,
    mIAnalyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    internal val scamShieldRepository: IScamShieldRepository,
    private val scamShieldPreference: IScamShieldPreference,
    internal val iEnvironment: IEnvironment,
    internal val authServiceProvider: AuthServiceProvider
) : BaseViewModel<ScamShieldCallDetailEvent, ScamShieldCallDetailState>(mIAnalyticsHelper) {

    /**
     * Passed as the screen label on button-click analytics events, so every click reported from
     * this screen carries the same title.
     */
    private val lookupResultTitle = "Reverse Number Lookup Result"
    /**
     * Starts null, so any reader has to handle the case where the preference has not been loaded
     * yet.
     */
    internal var userPreference: UserPreference? = null
    /**
     * Held as a val, so one Gson instance is reused for the life of the ViewModel.
     */
    internal val gson = Gson()

    /**
     * Starts empty so the screen can render before any logs are loaded. getCallLogForSingleUser
     * replaces the whole list at once.
     */
    val callLogs = MutableStateFlow<List<CallLogModelWithProfilePic>>(
        emptyList()
    )

    /**
     * Starts as a default CallDetail. CallLogDetailClicked overwrites only the name, number and
     * timestamp.
     */
    val callDetail = MutableStateFlow(CallDetail())

    /**
     * Read by deleteUserPreference. This is a separate value from the lookupNumber kept in state,
     * and it defaults to an empty string.
     */
    var lookupNumber: String = ""

    /**
     * A Compose MutableState, so composables that read it recompose when it changes, without going
     * through the state flow.
     */
    val isVisible: MutableState<Boolean> = mutableStateOf(false)

    init {
        // Launched so that init does not wait for the preference fetch, and the screen-view event
        // below does not depend on its result.
        viewModelScope.launch {
            getUserPreference(1)
        }

        // Sent once per ViewModel instance, so each fresh instance of the screen logs one page
        // view.
        ScamShieldAnalyticsUtil.sendEvent(
            analyticsHelper,
            "Users Reverse Number Screen",
            "Screen",
            "Reverse Number Lookup Result",
            "Reverse Number Lookup Result",
            mapOf(
                "page_view" to "1",
                "sub_category" to "Reverse Number Lookup"
            )
        )
    }

    internal fun showLoading(isLoading: Boolean) {
        updateState { it.copy(isLoading = isLoading) }
    }

    internal fun deleteUserPreference() {
        // Loading is set before the request starts, and every branch below clears it again.
        updateState { it.copy(isLoading = true) }
        try {
            viewModelScope.launch {
                val response = scamShieldRepository.deleteUserPrefs(lookupNumber)
                // There are three outcomes. A Success result clears the error flag. A non-success
                // response with code 204 also clears it and resets isPremium to null. Anything
                // else sets isErrorUserPreference, so a 500 response ends with isLoading false and
                // isErrorUserPreference true.
                if ((response as Any) is NetworkResult.Success<*>) {
                    updateState { it.copy(isLoading = false, isErrorUserPreference = false) }
                } else if (response.code() == 204) {
                    updateState { it.copy(isLoading = false, isPremium = null, isErrorUserPreference = false) }
                } else {
                    updateState { it.copy(isLoading = false, isErrorUserPreference = true) }
                }
            }
        } catch (e: Exception) {
            updateState { it.copy(isLoading = false, isErrorUserPreference = true) }
        }
    }

    /**
     * Builds the history for one number from the network call log list cached in
     * scamShieldPreference. Each match is copied field by field into the profile-pic model with
     * profilePic left empty.
     */
    internal fun getCallLogForSingleUser() {
        viewModelScope.launch {
            // This is an exact string comparison, so "+15551234" and "5551234" do not match each
            // other.
            val callLogs = scamShieldPreference.networkCallLogList.filter {
                it.callerNumber == state.value.lookupNumber
            }.map { callLog ->
                CallLogModelWithProfilePic(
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
                    profilePic = ""
                )
            }
            // The qualifier is needed because the local callLogs above shadows the property.
            this@ScamShieldCallDetailViewModel.callLogs.value = callLogs.ifEmpty {
                emptyList()
            }
        }
    }

    /**
     * Sets firstTimeLoading true, and the launched coroutine sets it back to false once it runs,
     * so the flag is true only briefly.
     */
    private fun getCombinedFeatureData() {
        updateState { it.copy(firstTimeLoading = true) }
        viewModelScope.launch {
            updateState { it.copy(firstTimeLoading = false) }
        }
    }

    /**
     * Every screen action is routed through this when block. Some branches only update state or
     * log analytics, and others navigate or start coroutines.
     */
    override fun onEvent(event: ScamShieldCallDetailEvent) {
        when (event) {
            is ScamShieldCallDetailEvent.NavigateBack -> {
                navigationManager.navigateToRoot()
            }

            is ScamShieldCallDetailEvent.ReportCaller -> {
                // Only resets isReported to false. The actual report is sent by
                // BottomSheetReportButtonClick.
                updateState { it.copy(isReported = false) }
            }

            is ScamShieldCallDetailEvent.ReportCallerBottomSheetVisible -> {
                // Analytics fire only when the sheet opens. Closing it just updates visibility.
                if (event.isReportCallerBottomSheetVisible) {
                    ScamShieldAnalyticsUtil.sendEvent(
                        analyticsHelper,
                        "Reverse Number Report Caller",
                        "Button Click",
                        "Report Caller",
                        lookupResultTitle,
                        mapOf(
                            "click_to_action" to "1",
                            "sub_category" to "Reverse Number Lookup"
                        )
                    )
                }
                updateState {
                    it.copy(isReportCallerBottomSheetVisible = event.isReportCallerBottomSheetVisible)
                }
            }

            is ScamShieldCallDetailEvent.BottomSheetReportButtonClick -> {
                // Runs in viewModelScope, so the report request is cancelled if the ViewModel is
                // cleared.
                viewModelScope.launch {
                    reportCallerRequest(
                        callerToBeReported = event.callerToBeReported,
                        selectedRadioOptions = event.selectedRadioOptions,
                        isBottomSheetReportCallClicked = event.isBottomSheetReportCallClicked
                    )
                }
            }

            is ScamShieldCallDetailEvent.ApiFailureDialogClick -> {
                updateState { it.copy(isApiFailureDialogVisible = event.isFailure) }
            }

            is ScamShieldCallDetailEvent.TryAgain -> {
                // Try Again re-runs getLookupNumber in a new coroutine.
                viewModelScope.launch {
                    getLookupNumber()
                }
            }

            is ScamShieldCallDetailEvent.OnOK -> {
                // Dismissing clears the premium status, marks the preference as errored and drops
                // the verified flag in one state update.
                updateState { it.copy(isPremium = null, isErrorUserPreference = true, isVerifiedNumber = false) }
            }

            is ScamShieldCallDetailEvent.DispositionItemClick -> {
                // Maps the chosen disposition to a display label and an analytics event name. This
                // branch logs the click but changes no state. For example, DISPOSITION_0 logs
                // "Reverse Number Block Calls" with the label "Block Calls".
                val (dispositionDisplayText, eventTrackingName) = when (event.dispositionID) {
                    CallDispositionId.DISPOSITION_1 -> Pair(
                        "Allow Calls",
                        "Reverse Number Allow Calls"
                    )

                    CallDispositionId.DISPOSITION_0 -> Pair(
                        "Block Calls",
                        "Reverse Number Block Calls"
                    )

                    CallDispositionId.DISPOSITION_3 -> Pair(
                        "Send To VM",
                        "Reverse Number Send To VM"
                    )
                }

                ScamShieldAnalyticsUtil.sendEvent(
                    analyticsHelper,
                    eventTrackingName,
                    "Button Click",
                    dispositionDisplayText,
                    lookupResultTitle,
                    mapOf(
                        "click_to_action" to "1",
                        "sub_category" to "Reverse Number Lookup"
                    )
                )
            }

            is ScamShieldCallDetailEvent.CallLogDetailClicked -> {
                // copy keeps every other CallDetail field from the previous value.
                callDetail.value = callDetail.value.copy(
                    callerName = event.callLog.callerName,
                    callerNumber = event.callLog.callerNumber,
                    callDts = event.callLog.callDts
                )
            }

            is ScamShieldCallDetailEvent.CheckUserIsPremiumOrBasic -> {
                updateState { it.copy(isPremium = event.isPremium) }
            }

            is ScamShieldCallDetailEvent.NavigateToBasicAccount -> {
                // This route string has to match the one registered with the navigation graph, or
                // navigation will not find the screen.
                navigationManager.navigateToRoute("scam_shield_my_account_basic_screen")
            }
        }
    }


    /**
     * The screen starts from ScamShieldCallDetailState's defaults, before any event or load has
     * changed it.
     */
    override fun createInitialState(): ScamShieldCallDetailState {
        return ScamShieldCallDetailState()
    }
}
