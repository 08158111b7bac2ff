/*
 * Backs a two-tab account screen, one tab for plans and one for devices. On creation it takes the
 * starting tab from the saved state and builds both tabs with titles from the language service.
 * When a tab-switch event arrives, onEvent stores the new route in the screen state, then reads
 * that route back from state to build and log an analytics event describing the switch.
 */
package com.meldalio.tworld.selfcare.ui.myaccount

import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcare.base.SelfCareBaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class SelfCareMyAccountViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    private val analyticsManager: TWAnalyticManager,
    private val languageService: LanguageService,
) : SelfCareBaseViewModel<SelfCareMyAccountScreenEvents, SelfCareMyAccountScreenState>(
    analyticsHelper
) {

    init {
        val defaultTab = "planlist"
        // A missing or null "selected_tab" entry falls back to the plan list, so a fresh launch
        // opens on "planlist".
        val selectedTab: String = savedStateHandle.get<String>("selected_tab") ?: defaultTab
        updateState {
            it.copy(
                selectedTabRoute = selectedTab,
                tabsList = listOf(
                    TWAppBarTabDestination(
                        route = "planlist",
                        title = languageService.getFormattedString(R.string.my_account_destination_your_plan_label)
                    ),
                    TWAppBarTabDestination(
                        route = "devicelist",
                        title = languageService.getFormattedString(R.string.my_account_destination_all_your_devices_label)
                    ),
                )
            )
        }
    }

    override fun onEvent(event: SelfCareMyAccountScreenEvents) {
        when (event) {
            is SelfCareMyAccountScreenEvents.OnTabSwitched -> {
                updateState {
                    it.copy(
                        selectedTabRoute = event.selectedTab
                    )
                }

                // Capitalizes only the first letter, using the English locale so the result does
                // not depend on the device language; for example "devicelist" becomes
                // "Devicelist".
                val selectedTab = state.value.selectedTabRoute
                    .replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(
                            Locale.ENGLISH
                        ) else it.toString()
                    }
                // Any route other than "planlist" is logged as a devices click, including a route
                // that matches neither tab.
                val eventName = if (state.value.selectedTabRoute == "planlist") {
                    "User Plan Click"
                } else {
                    "User Devices Click"
                }
                // The capitalized route fills both label and subCategory, so a switch to the plan
                // tab sends "Planlist" in each.
                val twItem = MQTTAttribute(
                    type = "Button Click",
                    screenName = "Plans",
                    eventVersion = 2,
                    subSection = "Me",
                    label = selectedTab,
                    subCategory = selectedTab,
                    descriptor = "My Account"
                )
                val attribute = MQTTAnalyticInfo(
                    eventType = "Event Attribute",
                    eventCategory = "Account Overview",
                    eventAction = eventName,
                    attribute = twItem,
                )
                analyticsManager.logMqttEvent(attribute)
            }

        }
    }

    /**
     * Starts on "planlist" with no tabs; init then sets the selected route and both tabs through
     * updateState.
     */
    override fun createInitialState(): SelfCareMyAccountScreenState =
        SelfCareMyAccountScreenState(false, "planlist", emptyList())
}
