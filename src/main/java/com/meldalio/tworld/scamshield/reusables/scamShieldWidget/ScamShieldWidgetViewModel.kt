/*
 * Loads the data behind a scam-protection home widget and keeps it in the screen state. On
 * creation it sends a one-time registration request if the preference says none was done, and
 * then, whatever that request returns, it fetches the combined feature data. A successful feature
 * fetch sets the toggle and eligibility flags and then pulls call records page by page through the
 * companion's recursive loader. That loader merges each page into the call log cached in the
 * preference, and after the last page it counts matching calls. The paging flag and the saved
 * filter are shared between pages, and the preference holds the cached log and control number
 * between runs.
 */
package com.meldalio.tworld.scamshield.reusables.scamShieldWidget

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.scamshield.utils.DateUtils
import com.meldalio.tworld.scamshieldinterface.models.model.register.FirstTimeRegisterUserRequestData
import com.meldalio.tworld.scamshieldinterface.models.preferences.IScamShieldPreference
import com.meldalio.tworld.scamshieldinterface.models.repository.IScamShieldRepository
import com.meldalio.tworld.scamshieldinterface.models.utils.Constants
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ScamShieldWidgetViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val repository: IScamShieldRepository,
    private val preference: IScamShieldPreference,
    val navigationManager: NavigationManager,
    private val authServiceProvider: AuthServiceProvider,
    private val environment: IEnvironment
) :
    BaseViewModel<ScamShieldWidgetEvent, ScamShieldWidgetState>(mAnalyticsHelper)
{

    /**
     * Set from each page's morePages flag and read straight after to decide whether the loader
     * fetches the next page; it is read nowhere else.
     */
    private val hasMorePages = mutableStateOf(false)

    /**
     * Worked out on page 1 and reused for later pages, so one run keeps a single filter even
     * though each page saves a new control number to the preference.
     */
    private var callRecordFilter = ""

    init {

        // Register first time user
        if (!preference.firstTimeUserRegister) {
            // Both outcomes of the registration call end in loadCombinedFeatureData, so the
            // feature data loads after the attempt whether it worked or not.
            viewModelScope.launch {
                val appId = environment.getBundleId()
                environment.getEnvironmentName()
                val partnerId = 112935.toString()
                val deviceId = environment.deviceId
                environment.getDeviceModel()
                val osVersion = environment.getOsVersion()
                val firstTimeRegisterUserResponse =
                    FirstTimeRegisterUserRequestData(appId,partnerId,
                        "android", deviceId, "android", osVersion,
                        0, "", "", true, ""
                        , "", environment.getAppVersion(),"")
                // Suspends this coroutine until the repository returns a NetworkResult; only
                // Success is handled apart, and every other result takes the failure path.
                val response = repository.getFirstTimeUserRegister(firstTimeRegisterUserResponse)

                when (response) {
                    is NetworkResult.Success -> {
                        val responseData = response.response.data

                        // Handle the response
                        responseData?.let { data ->
                            updateState {
                                it.copy(
                                    firstTimeUserRegisterTitanUserId = data.titanUserId,
                                    isFirstTimeUserRegister = true
                                )
                            }
                        }
                        // If the response carried no data the state was not touched, so the flag
                        // saved here is whatever value the state already held.
                        preference.saveFirstTimeUserRegister(state.value.isFirstTimeUserRegister)

                        // Load combined feature data
                        loadCombinedFeatureData()

                    }

                    else -> {
                        // FAIL
                        // Handle failure first time user register response
                        updateState { it.copy(isFirstTimeUserRegister = false) }
                        // Saves false, so the registration is not marked as done.
                        preference.saveFirstTimeUserRegister(state.value.isFirstTimeUserRegister)

                        // Load combined feature data
                        loadCombinedFeatureData()
                    }
                }
            }
        } else {
            loadCombinedFeatureData()
        }
    }

    override fun createInitialState(): ScamShieldWidgetState {
        return ScamShieldWidgetState(emptyList(), 0, true, false, true, false, "", false)
    }

    // set scam shield toggle view
    fun loadCombinedFeatureData() {
        // isScamShieldLoading goes true here; when the response has no data or no customerDetails,
        // it is cleared by the call-record load that follows, not by this method.
        viewModelScope.launch {
            updateState { it.copy(isScamShieldLoading = true) }
            val shieldFeatureResponse = repository.getCombinedFeatureData()

            when (shieldFeatureResponse) {
                is NetworkResult.Success -> {
                    val responseData = shieldFeatureResponse.response.data

                    // Handle the response
                    responseData?.let {
                        val customerDetails = it.customerDetails
                        if( customerDetails != null) {
                            // The widget is marked eligible only when the server flag is exactly
                            // true and the auth level is not LOA0; otherwise only the toggle is
                            // set and isScamShieldEligible keeps its earlier value.
                            if ( customerDetails.scamShieldCardVisible == true
                                && authServiceProvider.getAuthLevel() != AuthorizationLevels.LOA0.code) {

                                // Analytics
                                trackEvent(
                                    category = "Event Attribute",
                                    action = "Scam Shield",
                                    name = "Scam Shield Card Load",
                                    props = mapOf(
                                        "action" to "Load",
                                        "label" to "Scam Shield",
                                        "sub_section" to "Home",
                                        "screen_name" to "Home",
                                        "channel" to "Home"
                                    )
                                )

                                updateState {
                                    it.copy(
                                        // Set scam shield widget toggle
                                        isScamBlockOn = customerDetails.scamBlockEnabled == true,
                                        isScamShieldEligible = true,
                                        isScamShieldLoading = false
                                    )
                                }

                            } else {
                                updateState {
                                    it.copy(
                                        // Set scam shield widget toggle
                                        isScamBlockOn = customerDetails.scamBlockEnabled == true,
                                        isScamShieldLoading = false
                                    )
                                }
                            }
                        }
                    }

                    // Load first page of call records
                    loadCallRecordPage(this@ScamShieldWidgetViewModel,1)

                }

                else -> {
                    // FAIL
                    // Handle failure combined feature response
                    if ((authServiceProvider.getAuthLevel() != AuthorizationLevels.LOA0.code)) {
                        updateState {
                            it.copy(
                                isScamShieldEligible = true,
                                isScamShieldLoading = false,
                                isScamShieldFailed = true
                            )
                        }
                    } else {
                        updateState {
                            it.copy(
                                isScamShieldEligible = false,
                                isScamShieldLoading = false,
                                isScamShieldFailed = true
                            )
                        }
                    }
                }
            }
        }
    }

    

    companion object{

        /**
         * Lives in the companion and takes the view model as an argument; each call launches its
         * own coroutine and starts the next page only after its own response arrives, so pages
         * load one at a time.
         */
        private fun loadCallRecordPage(
            model: ScamShieldWidgetViewModel,
            page : Int
        ) {

            // Determine filter based on existing state
            val filter = if (page > 1) model.callRecordFilter else when {
                // With a cached call log, only records from the saved control number onward are
                // requested. With an empty cache, it requests records from last month's date. The
                // filter is worked out on the first page and kept for the later pages.
                model.preference.networkCallLogList.isNotEmpty() -> {
                    "fromctrlnum:" + model.preference.controlNumber
                }

                else -> {
                    "from:" + DateUtils.getLastMonthDate()
                }
            }
            model.callRecordFilter = filter

            model.viewModelScope.launch {
                // Asks for Constants.PAGE_SIZE records of the given page, using the filter fixed
                // on page 1.
                val response = model.repository.getCallRecord(page, Constants.PAGE_SIZE, filter)

                when (response) {
                    is NetworkResult.Success -> {
                        val data = response.response.data
                        // Handle the response
                        data?.let {
                            // A missing morePages counts as false, which ends the paging.
                            model.hasMorePages.value = it.morePages == true

                            // Example: with an empty cache, page 1 returns 3 logs and takes the
                            // else branch, which saves those 3 to the cache; page 2 then finds the
                            // cache non-empty and takes this branch, appending to the cached list.
                            if (model.preference.networkCallLogList.isNotEmpty()) {

                                val updatedList = model.preference.networkCallLogList.toMutableList()
                                // Add new logs
                                it.callLog?.let { newLogs -> updatedList.addAll(newLogs) }

                                // Add currently available control number
                                model.preference.saveControlNumber(updatedList.last().controlNumber)
                                model.preference.saveNetworkCallLogList(emptyList())
                                model.preference.saveNetworkCallLogList(updatedList)
                                model.updateState {
                                    it.copy(
                                        networkCallLogList = updatedList,
                                        isScamShieldLoading = false,
                                        isScamShieldFailed = false
                                    )
                                }
                            } else {
                                // With an empty cache the new page is appended to the in-memory
                                // state list, not to the preference list.
                                val updatedList = model.state.value.networkCallLogList.toMutableList()

                                // Add new logs
                                it.callLog?.let { newLogs ->
                                    updatedList.addAll(newLogs)

                                    // Add currently available control number
                                    if (!it.callLog.isNullOrEmpty())
                                        // Every non-empty page overwrites the control number with
                                        // its own last (newest) record.
                                        model.preference.saveControlNumber(newLogs.last().controlNumber)
                                }
                                model.preference.saveNetworkCallLogList(updatedList)
                                model.updateState {
                                    it.copy(
                                        networkCallLogList = updatedList,
                                        isScamShieldLoading = false,
                                        isScamShieldFailed = false
                                    )
                                }
                            }

                        }

                        // Call next page
                        if (model.hasMorePages.value) {
                            // Recursing with page + 1 reuses callRecordFilter, because the filter
                            // is only worked out again when the page is 1.
                            loadCallRecordPage(model,page + 1)
                        } else {
                            // For last page, calculate counts
                            model.updateState {
                                // Inside count, it is the call record, and the block flag is read
                                // from the current state.
                                it.copy(scamLikelyCallsCount = model.state.value.networkCallLogList
                                    .count {
                                        (model.state.value.isScamBlockOn
                                                && it.callDisposition == 0
                                                && (it.bucketId == 0
                                                || it.bucketId == 15))
                                                || (!model.state.value.isScamBlockOn
                                                && it.callDisposition == 1
                                                && (it.bucketId == 0
                                                || it.bucketId == 15))
                                    })
                            }
                        }
                    }

                    else -> {
                        // FAIL
                        // Handle failure get call record response
                        model.updateState { it.copy(isScamShieldLoading = false, isScamShieldFailed = true) }
                    }
                }
            }
        }
    }

}
