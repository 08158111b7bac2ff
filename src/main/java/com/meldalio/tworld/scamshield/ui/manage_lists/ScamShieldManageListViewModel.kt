/*
 * ViewModel for a screen that shows call-log entries sorted into allowed, blocked and
 * send-to-voicemail lists, switched by tab. A load starts from getCallLogsFromSharedPreference or
 * a pull-to-refresh and runs through getUserPreference. That method fetches user preferences from
 * the repository, matches them to stored call logs by caller number, groups the matches by
 * disposition and writes all three lists into state. onEvent reads those stored lists when the tab
 * changes, so a load must finish before tabs show anything. It also starts navigation to add,
 * delete and upgrade routes and sends an analytics event for each click.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.utils.ScamShieldAnalyticsUtil
import com.meldalio.tworld.scamshield.utils.ScamShieldCMSUtils
import com.meldalio.tworld.scamshieldinterface.models.ManageListsModel
import com.meldalio.tworld.scamshieldinterface.models.model.CallLog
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

@HiltViewModel
class ScamShieldManageListViewModel @Inject constructor(
    application: Application,
    private val scamShieldCMSUtils: ScamShieldCMSUtils,
    private val scamShieldPreference: IScamShieldPreference,
    private val scamShieldRepository: IScamShieldRepository,
    mAnalyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
) :
    BaseViewModel<ScamShieldManageListEvent, ScamShieldManageListState>(mAnalyticsHelper) {

    /**
     * Passed as the screen name on every click event sent through trackButtonClick.
     */
    private val screenName = "List"

    /**
     * Only eventAction and label vary between callers, for example ("Scam Shield Delete Number",
     * "Delete Number"); the category and the call-to-action parameters stay fixed.
     */
    fun trackButtonClick(eventAction: String, label: String) {

        ScamShieldAnalyticsUtil.sendEvent(
            analyticsHelper,
            eventAction,
            "Button Click",
            label,
            screenName,
            linkedMapOf(
                "click_to_action" to "1",
                "sub_category" to "Scam Shield View"
            )
        )
    }

    init {
        // The CMS flag is read on the IO dispatcher, so the bell stays hidden (false in the
        // initial state) until that read completes.
        viewModelScope.launch(Dispatchers.IO) {
            updateState {
                it.copy(shouldShowNotificationBell = scamShieldCMSUtils.isNotificationBellEnabled())
            }
        }
        // The page-view event is sent once, when the ViewModel is created.
        ScamShieldAnalyticsUtil.sendEvent(
            mAnalyticsHelper, "Scam Shield List View",
            "Screen", "Scam Shield List", "List",
            linkedMapOf(
                "page_view" to "1",
                "sub_category" to "Scam Shield View"
            )
        )
    }

    /**
     * The screen starts on the allowed tab with every list empty; the lists fill only after
     * getUserPreference succeeds.
     */
    override fun createInitialState(): ScamShieldManageListState = ScamShieldManageListState(
        isLoading = false, isPremium = false, shouldShowNotificationBell = false,
        isError = false, selectedTab = ListScreenFilters.ALLOWED.key, title = "", description = "",
        pullToRefreshLoading = false, manageListAllowed = emptyList(), manageListBlocked = emptyList(),
        manageListSendToVM = emptyList(), manageList = emptyList()
    )

    override fun onEvent(event: ScamShieldManageListEvent) {
        when (event) {
            is ScamShieldManageListEvent.NavigateBack -> navigationManager.dispatchCommand(
                NavigationBase.closeScreen
            )

            is ScamShieldManageListEvent.OnTabSelected -> {
                // A null secondary or tertiary tab text becomes an empty title or description.
                updateState {
                    it.copy(
                        selectedTab = event.selectedTab,
                        title = event.secondaryTab.orEmpty(), description = event.tertiaryTab.orEmpty()
                    )
                }
                // selectedTab must be one of the three filter keys, because only the branches
                // below assign these before trackButtonClick reads them.
                lateinit var eventAction: String
                lateinit var label: String
                when (event.selectedTab) {
                    ListScreenFilters.ALLOWED.key -> {
                        updateState {
                            // Switching tabs copies a list built by the last load and makes no
                            // network call.
                            it.copy(manageList = state.value.manageListAllowed)
                        }
                        eventAction = "Scam Shield Allowed List"
                        label = "Allowed"
                    }

                    ListScreenFilters.BLOCKED.key -> {
                        updateState {
                            it.copy(manageList = state.value.manageListBlocked)
                        }
                        eventAction = "Scam Shield Blocked List"
                        label = "Blocked"
                    }

                    ListScreenFilters.SEND_TO_VOICEMAIL.key -> {
                        updateState {
                            it.copy(manageList = state.value.manageListSendToVM)
                        }
                        eventAction = "Scam Shield Send to Voicemail List"
                        label = "Send to Voicemail"
                    }
                }
                trackButtonClick(eventAction, label)
            }

            is ScamShieldManageListEvent.OnMoreItemClicked -> {
                // Position 0 opens the add-number screen, and every other position is handled as
                // delete.
                if (event.position == 0) {
                    navigationManager.navigateToRoute(getAddNumberRoute())

                } else {
                    trackButtonClick("Scam Shield Delete Number", "Delete Number")
                    // The delete route depends on the current tab, not on the tapped item, and a
                    // tab matching no key gives an empty route.
                    val route = when (state.value.selectedTab) {
                        ListScreenFilters.ALLOWED.key -> "scam_shield_delete_caller_from_allowed_screen"
                        ListScreenFilters.BLOCKED.key -> "scam_shield_delete_caller_from_blocked_screen"
                        ListScreenFilters.SEND_TO_VOICEMAIL.key ->
                            "scam_shield_delete_caller_from_voice_mail_screen"

                        else -> ""
                    }
                    navigationManager.navigateToRoute(route)
                }
            }

            is ScamShieldManageListEvent.OnAddValuesToListClicked -> {
                // This is the same route as menu position 0, and getAddNumberRoute also logs the
                // add-number click.
                navigationManager.navigateToRoute(getAddNumberRoute())
            }

            is ScamShieldManageListEvent.OnOK -> updateState { it.copy(isError = false) }
            is ScamShieldManageListEvent.OnPulledToRefresh -> {
                // The refresh spinner is cleared once the lists are rebuilt, or in either failure
                // branch.
                updateState { it.copy(pullToRefreshLoading = true) }
                getUserPreference(1, event.context)
            }
            ScamShieldManageListEvent.UpgradeClick -> {
                trackButtonClick(
                    "List Screen Upgrade to Scam Shield Premium",
                    "Upgrade to Scam Shield Premium"
                )
                val route = "scam_shield_my_account_basic_screen"
                navigationManager.navigateToRoute(route)
            }
        }
    }

    /**
     * Each call also sends the add-number analytics event. The route embeds the tab key and the
     * screen to return to, for example "scam_shield_add_caller_screen/" + the blocked key +
     * "/scam_shield_manage_list_screen".
     */
    private fun getAddNumberRoute(): String {
        trackButtonClick("Scam Shield Add Number List", "Add Number")
        return when (state.value.selectedTab) {
            ListScreenFilters.ALLOWED.key -> "scam_shield_add_caller_screen/${ListScreenFilters.ALLOWED.key}/scam_shield_manage_list_screen"
            ListScreenFilters.BLOCKED.key -> "scam_shield_add_caller_screen/${ListScreenFilters.BLOCKED.key}/scam_shield_manage_list_screen"
            ListScreenFilters.SEND_TO_VOICEMAIL.key -> "scam_shield_add_caller_screen/${ListScreenFilters.SEND_TO_VOICEMAIL.key}/scam_shield_manage_list_screen"
            else -> ""
        }
    }

    /**
     * The getter reads preference storage again on each access, so every rebuild uses the call
     * logs stored at that moment.
     */
    private val callLogs: List<CallLog> get() = scamShieldPreference.networkCallLogList
    /**
     * Read only inside getUserPreference, where it decides whether to request the next page.
     */
    private val hasMorePages = mutableStateOf(false)
    /**
     * On success the list rebuild runs in a nested coroutine, and when the response reports
     * morePages the method calls itself with page + 1. Any other result marks an error and stops
     * both spinners.
     */
    fun getUserPreference(page: Int, context: Context) {
        viewModelScope.launch {
            val userPrefResult = scamShieldRepository.getUserPrefs()
            if (userPrefResult is NetworkResult.Success) {
                val userPreferencesData = userPrefResult.response.data
                val userPreferences = userPreferencesData?.userPreferences

                // The rebuild is a separate coroutine, so the morePages check below runs without
                // waiting for it.
                viewModelScope.launch {
                    val manageListAllowed = mutableListOf<ManageListsModel>()
                    val manageListBlocked = mutableListOf<ManageListsModel>()
                    val manageListSendToVoicemail = mutableListOf<ManageListsModel>()
                    // Only logs whose caller number matches a preference are kept, using the first
                    // match. A null preference list matches nothing, which leaves all three lists
                    // empty.
                    callLogs.forEach { callLog ->
                        val preference = userPreferences?.find { it.callerNumber == callLog.callerNumber }
                        if (preference != null) {
                            // The icon is drawn into a new bitmap at the drawable's intrinsic
                            // size, once for each matching log.
                            val icon = ContextCompat.getDrawable(context, R.drawable.ic_call_blocked)!!
                            val bitmap = icon.let { drawable ->
                                val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(bitmap)
                                // Bounds must cover the whole canvas; a drawable with empty bounds
                                // draws nothing.
                                drawable.setBounds(0, 0, canvas.width, canvas.height)
                                drawable.draw(canvas)
                                bitmap
                            }

                            // Disposition codes: 0 allowed, 1 blocked, 3 send to voicemail
                            val type = when (preference.preferenceDisposition) {
                                0 -> ListScreenFilters.ALLOWED.key
                                1 -> ListScreenFilters.BLOCKED.key
                                3 -> ListScreenFilters.SEND_TO_VOICEMAIL.key
                                else -> ""
                            }

                            val manageListModelItem = ManageListsModel(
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
                                profilePic = bitmap,
                                type = type
                            )

                            // An item whose type is "" (an unmapped disposition) matches no branch
                            // and is left out of all lists.
                            when (manageListModelItem.type) {
                                ListScreenFilters.ALLOWED.key -> manageListAllowed.add(manageListModelItem)
                                ListScreenFilters.BLOCKED.key -> manageListBlocked.add(manageListModelItem)
                                ListScreenFilters.SEND_TO_VOICEMAIL.key ->
                                    manageListSendToVoicemail.add(manageListModelItem)
                            }
                        }
                    }

                    // The three lists are replaced, not appended to. A later page's rebuild
                    // therefore overwrites the lists from earlier pages.
                    updateState {
                        it.copy(
                            manageListAllowed = manageListAllowed,
                            manageListBlocked = manageListBlocked,
                            manageListSendToVM = manageListSendToVoicemail
                        )
                    }

                    // Refreshes the visible list for the current tab, so the screen updates
                    // without a tab event.
                    when (state.value.selectedTab) {
                        ListScreenFilters.ALLOWED.key ->
                            updateState { it.copy(manageList = state.value.manageListAllowed) }
                        ListScreenFilters.BLOCKED.key ->
                            updateState { it.copy(manageList = state.value.manageListBlocked) }
                        ListScreenFilters.SEND_TO_VOICEMAIL.key ->
                            updateState { it.copy(manageList = state.value.manageListSendToVM) }
                    }

                    updateState { it.copy(pullToRefreshLoading = false) }
                }

                // A null morePages counts as false.
                hasMorePages.value = userPrefResult.response.data?.morePages == true
                if (hasMorePages.value) {
                    getUserPreference(page + 1, context)
                } else {
                    // isLoading is cleared when the last page is reached. This can happen before
                    // the nested rebuild for that page has finished.
                    updateState { it.copy(isLoading = false, isError = false) }
                }
            } else if (userPrefResult is NetworkResult.ApiError) {
                // ApiError and every other non-success result leave the same state: error shown
                // and both spinners off.
                updateState { it.copy(isLoading = false, isError = true, pullToRefreshLoading = false) }
            } else {
                updateState { it.copy(isLoading = false, isError = true, pullToRefreshLoading = false) }
            }
        }
    }

    /**
     * With null args or no "tab_selected" entry the method returns early and leaves the state
     * unchanged. Otherwise subtitle goes to description and title goes to title.
     */
    fun unpackBundleArgs(args: Bundle?, subtitle: String, title: String) {
        val tab = args?.getString("tab_selected") ?: return
        updateState { it.copy(selectedTab = tab, title = title, description = subtitle) }
    }

    /**
     * Shows the full-screen loader, then loads from page 1. isLoading is cleared by the load's
     * last page or by an error.
     */
    fun getCallLogsFromSharedPreference(context: Context) {
        updateState { it.copy(isLoading = true) }
        getUserPreference(1, context)
    }

    /**
     * Success only sets isPremium and leaves isLoading true for another path to clear. Only a
     * non-success result clears isLoading here.
     */
    fun getCombinedFeatureData() {
        updateState {
            it.copy(isLoading = true)
        }
        viewModelScope.launch {
            val combinedFeatureResult = scamShieldRepository.getCombinedFeatureData()
            if (combinedFeatureResult is NetworkResult.Success) {
                val data = combinedFeatureResult.response.data
                data?.customerDetails?.let {
                    // The match is exact and case-sensitive, so any other value, or null, gives
                    // false. If customerDetails is null, isPremium stays unchanged.
                    val isPremium = it.subscriptionType == "PREMIUM"
                    viewModelScope.launch {
                        updateState {
                            it.copy(isPremium = isPremium)
                        }
                    }
                }
            } else {
                updateState {
                    it.copy(isLoading = false)
                }
            }
        }
    }
}
