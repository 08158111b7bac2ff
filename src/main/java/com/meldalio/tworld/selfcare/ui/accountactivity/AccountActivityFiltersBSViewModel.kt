/*
 * Backs the account activity filter bottom sheet: it decides whether a devices filter may appear,
 * builds the filter, category and time period lists, and holds the user's current selection.
 * Creation starts a coroutine that reads the cached user profile, writes showDevicesFilter, may
 * load devices, and only then builds the lists, because the list builder reads both values from
 * state. UI events then change the selection, the visible sub-view and the update button flag, and
 * most of them also send an analytics event through trackAnalyticsEvent. All state goes through
 * updateState and state from the base view model.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcare.base.SelfCareBaseViewModel
import com.meldalio.tworld.selfcare.usecase.AccountActivityLineListUseCase
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters
import com.meldalio.tworld.selfcareinterface.model.local.AccountEventCategory
import com.meldalio.tworld.selfcareinterface.model.local.Category
import com.meldalio.tworld.selfcareinterface.model.local.Filter
import com.meldalio.tworld.selfcareinterface.model.local.FilterDeviceType
import com.meldalio.tworld.selfcareinterface.model.local.FilterTimePeriodType
import com.meldalio.tworld.selfcareinterface.model.local.FilterType
import com.meldalio.tworld.selfcareinterface.model.local.TimePeriod
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.utils.UserProfileAccountHolderType
import com.pelvimex.userprofileinterface.utils.getAccountHolderType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Two analytics helpers are injected: mAnalyticsHelper only goes to the base class, while
 * analyticsProvider is the one trackAnalyticsEvent uses.
 */
@HiltViewModel
class AccountActivityFiltersBSViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val authServiceProvider: AuthServiceProvider,
    private val lineListUseCase: AccountActivityLineListUseCase,
    private val analyticsProvider: IAnalyticsHelper,
    ) : SelfCareBaseViewModel<AccountActivityFiltersBSEvents, AccountActivityFiltersBSState>(mAnalyticsHelper = mAnalyticsHelper){

    /**
     * Order matters here: showDevicesFilter must be in state before updateFiltersList runs, and
     * devices must be loaded before it runs, or the devices filter would be left out.
     */
    init {
            viewModelScope.launch {
                val userProfile = authServiceProvider.getCachedUserProfile()
                // A missing profile makes the left side null, and null is in neither listed type,
                // so the flag is true and devices may still be shown; only the two listed holder
                // types hide them.
                val showDevicesFilterFlag = userProfile?.getAccountHolderType() !in listOf(
                    UserProfileAccountHolderType.NON_PAH_WITH_NO_PER,
                    UserProfileAccountHolderType.NON_PAH_WITH_RES_PER
                )
                updateState {
                    it.copy(showDevicesFilter = showDevicesFilterFlag)
                }
                if(showDevicesFilterFlag){
                    // The device load runs as a second coroutine in the same scope, so it is still
                    // cancelled when the view model is cleared.
                    viewModelScope.launch {
                        val resDevicesData  = lineListUseCase.getDevicesData()
                        // A failed result or null data leaves devices as the empty initial list,
                        // so the devices filter is simply not added.
                        if(resDevicesData is Resource.Success) {
                            (resDevicesData.data as List<FilterDeviceType>?)?.let {response ->
                                updateState {
                                    it.copy(devices = response)
                                }
                            }
                            // Both branches rebuild the lists, so categories and time periods
                            // appear whatever the device request returns.
                            updateFiltersList()
                        } else {
                            updateFiltersList()
                        }
                    }
                } else {
                    updateFiltersList()
                }
            }
    }

    /**
     * Rebuilds all three lists from enums and current state; for example, shown devices with two
     * entries give three filters, while an empty device list gives only category and time period.
     */
    private fun updateFiltersList() {
        val filters = arrayListOf(
            Filter(filterType = FilterType.CATEGORY, filterTitle = R.string.lbl_me_account_activity_category_short_name),
            Filter(filterType = FilterType.TIME_PERIOD, filterTitle = R.string.lbl_me_account_activity_time_period_short_name)
        )
        if(state.value.showDevicesFilter && state.value.devices.isNotEmpty()) {
            filters.add(Filter(filterType = FilterType.DEVICES, filterTitle = R.string.lbl_me_account_activity_devices_short_name))
        }

        // One Category per AccountEventCategory entry in declaration order, so adding an enum
        // entry adds a choice with no change here.
        val categories = ArrayList<Category>().apply {
            AccountEventCategory.entries.forEach { add(Category(categoryType = it)) }
        }

        val timePeriods = ArrayList<TimePeriod>().apply {
            FilterTimePeriodType.entries.forEach { add(TimePeriod(timePeriodRange = it)) }
        }
        updateState {
            it.copy(
                filters = filters,
                categories = categories,
                timePeriods = timePeriods
            )
        }
    }

    /**
     * showDevicesFilter starts true and the lists start empty until the init coroutine fills them
     * in.
     */
    override fun createInitialState() =
        AccountActivityFiltersBSState(
            filters = emptyList(),
            categories = emptyList(),
            timePeriods = emptyList(),
            selectedFilters = AccountActivityFilters(),
            devices = emptyList(),
            showDevicesFilter = true,
            currentViewType = ShowingViewType.ALL,
            isUpdateButtonEnabled = false
        )

    /**
     * Also serves as the screen name for the reset and update button analytics, so it must cover
     * every ShowingViewType.
     */
    fun getScreenTitle(): String =
        when (state.value.currentViewType) {
            ShowingViewType.ALL -> "Filter Activity"
            ShowingViewType.CATEGORY -> "Filter Categories"
            ShowingViewType.TIME_PERIOD -> "Filter Time Period"
            ShowingViewType.DEVICES -> "Filter Devices"
        }

    fun trackAnalyticsEvent(eventName: String, label: String, screenName: String, action: String) {
        // The fixed channel, sub_section and event_version values are sent with every event from
        // this view model.
        val params = mutableMapOf<String, Any>().apply {
            put("action", action)
            put("label", label)
            put("screen_name", screenName)
            put("channel", "Me")
            put("sub_section", "Account")
            put("event_version", 2)
        }

        val traits = mutableMapOf<String, String>().apply {
            // Only the exact action "Button Click" sets click_to_action; any other action, such as
            // "Screen", is reported as a page view.
            if(action == "Button Click") {
                put("click_to_action", "1")
            } else {
                put("page_view", "1")
            }
        }
        // The two maps are merged with plus, where the right map would win on a shared key; their
        // keys never overlap here.
        analyticsProvider.trackEvent(
            "Event Attribute",
            "Account",
            null,
            eventName,
            params + traits
        )
    }

    override fun onEvent(events: AccountActivityFiltersBSEvents) {
        when (events) {
            is AccountActivityFiltersBSEvents.OnUpdateSelectedFilter -> {
                val device = events.selectedFilter.device
                // A device picked without a name takes the name of the known device with the same number
                val selectedFilter = if (device != null && device.name.isEmpty()) {
                    events.selectedFilter.copy(
                        device = events.selectedFilter.device?.copy(
                            name =  state.value.devices.firstOrNull { it.msisdn == device.msisdn }?.name ?: ""
                        )
                    )
                } else {
                    events.selectedFilter
                }

                updateState {
                    it.copy(selectedFilters = selectedFilter)
                }
            }

            is AccountActivityFiltersBSEvents.OnUpdateCurrentView -> {
                // The state changes first, and then each sub-view sends two events, a click on
                // Filter Activity and a screen view, while ALL sends only a screen view.
                updateState {
                    it.copy(currentViewType = events.currentView)
                }

                // Track screen view based on view type
                when (events.currentView) {
                    ShowingViewType.CATEGORY -> {
                        trackAnalyticsEvent(
                            eventName = "Categories Click",
                            label = "Categories",
                            screenName = "Filter Activity",
                            action = "Button Click"
                        )
                        // Track Filter Categories Screen
                        trackAnalyticsEvent(
                            eventName = "Filter Categories Screen",
                            label = "Filter Categories",
                            screenName = "Filter Categories",
                            action = "Screen"
                        )
                    }
                    ShowingViewType.TIME_PERIOD -> {
                        // Track Time Period Click
                        trackAnalyticsEvent(
                            eventName = "Time Period Click",
                            label = "Time Period",
                            screenName = "Filter Activity",
                            action = "Button Click"
                        )

                        // Track Filter Time Period Screen
                        trackAnalyticsEvent(
                            eventName = "Filter Time Period Screen",
                            label = "Filter Time Period",
                            screenName = "Filter Time Period",
                            action = "Screen"
                        )
                    }
                    ShowingViewType.ALL -> {
                        // Track Filter Activity Screen
                        trackAnalyticsEvent(
                            eventName = "Filter Activity Screen",
                            label = "Filter Activity",
                            screenName = "Filter Activity",
                            action = "Screen"
                        )
                    }
                    ShowingViewType.DEVICES -> {
                        // Track Devices Click
                        trackAnalyticsEvent(
                            eventName = "Devices Click",
                            label = "Devices",
                            screenName = "Filter Activity",
                            action = "Button Click"
                        )
                        // Track Filter Devices Screen
                        trackAnalyticsEvent(
                            eventName = "Filter Devices Screen",
                            label = "Filter Devices",
                            screenName = "Filter Devices",
                            action = "Screen"
                        )
                    }
                }
            }

            is AccountActivityFiltersBSEvents.OnUpdateButtonEnable -> {
                // The flag is taken straight from the event; this view model does not check the
                // selection itself.
                updateState {
                    it.copy(isUpdateButtonEnabled = events.isEnabled)
                }
            }

            // Dismissal clears the selection, returns to the ALL view and disables the button, but
            // keeps the built lists and devices so a reopened sheet needs no reload.
            AccountActivityFiltersBSEvents.OnBottomSheetDismissed -> {
                updateState {
                    it.copy(
                        selectedFilters = AccountActivityFilters(),
                        currentViewType = ShowingViewType.ALL,
                        isUpdateButtonEnabled = false
                    )
                }
            }

            // Reset only records analytics here; the selection is not cleared by this branch.
            AccountActivityFiltersBSEvents.OnResetButtonClicked -> {
                trackAnalyticsEvent(
                    eventName = "Reset Filters Click",
                    label = "Reset Filters",
                    screenName = getScreenTitle(),
                    action = "Button Click"
                )
            }

            AccountActivityFiltersBSEvents.OnUpdateButtonClicked -> {
                // The suffix uses the selection at click time; in the CATEGORY view the label
                // becomes "Update Filters - " plus the category value, while ALL and DEVICES add
                // nothing.
                val suffix = when (state.value.currentViewType) {
                    ShowingViewType.CATEGORY ->
                        " - ${state.value.selectedFilters.category.categoryType.value}"

                    ShowingViewType.TIME_PERIOD ->
                        " - ${state.value.selectedFilters.timePeriod.timePeriodRange.value}"

                    else ->
                        ""
                }

                trackAnalyticsEvent(
                    eventName = "Update Filters Click",
                    label = "Update Filters" + suffix,
                    screenName = getScreenTitle(),
                    action = "Button Click"
                )
            }

            // Opening sends the same screen event as switching back to the ALL view.
            AccountActivityFiltersBSEvents.OnBottomSheetOpened -> {
                trackAnalyticsEvent(
                    eventName = "Filter Activity Screen",
                    label = "Filter Activity",
                    screenName = "Filter Activity",
                    action = "Screen"
                )
            }
        }
    }
}
