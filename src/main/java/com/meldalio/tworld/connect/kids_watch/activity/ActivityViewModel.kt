/*
 * Reads the watch-activity screen's navigation arguments from saved state and builds a tab bar
 * with translated titles from the tab enum. Tab selection is stored in UI state through
 * updateState, both in init and on each tab event. Back, tab and history-back events each send an
 * analytics event first and then close the screen, store the selected tab, or do nothing more.
 * Most analytics go through sendTrackingEvent, which merges caller extras over a fixed set of base
 * attributes before calling trackEvent.
 */
package com.meldalio.tworld.connect.kids_watch.activity

import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.history.HistoryTabFilters
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatchActivityTabs
import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ActivityViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val languageService: LanguageService,
    mAnalyticsHelper: IAnalyticsHelper,
    val mNavigationManager: NavigationManager
) :
    BaseViewModel<ActivityEvents, ActivityUIState>(mAnalyticsHelper) {

    var isHandled: Boolean = false
    var enabled: Boolean = false

    /**
     * Only thingId falls back to an empty string when the argument is missing; selectedTab,
     * firstName and deviceId stay nullable.
     */
    val thingId = savedStateHandle.get<String>("thing_id") ?: ""
    val selectedTab = savedStateHandle.get<String>("selected_tab")
    val firstName = savedStateHandle.get<String>("first_name")
    val deviceId = savedStateHandle.get<String>("device_id")

    /**
     * Parsed once at construction; a missing or empty "selected_watch" argument yields null rather
     * than a Gson call.
     */
    val selectedWatch: KidsWatch? = run {
        val selectedWatchJson = savedStateHandle.get<String>("selected_watch") ?: ""
        if (selectedWatchJson.isNotEmpty()) Gson().fromJson(
            selectedWatchJson,
            KidsWatch::class.java
        ) else null
    }

    /**
     * The values passed here for userName, tabList and selectedTab are replaced by the copy at the
     * end of init, so the screen starts from the built tab list.
     */
    override fun createInitialState(): ActivityUIState = ActivityUIState(
        "Frida",
        listOf(),
        "",
        false,
        false
    )

    /**
     * Tabs are built once per view model, so they carry the translations that were current at
     * construction.
     */
    init {

        updateState {
            // Tab order follows the enum's entry order, not the numeric suffix of each
            // tabLayoutId; because the when is used as an expression over the enum, adding an
            // entry without a branch here stops compilation.
            val tabList = KidsWatchActivityTabs.entries.map { tab ->
                when (tab) {
                    KidsWatchActivityTabs.TASKS -> {
                        TWAppBarTabDestination(
                            route = tab.value,
                            title = languageService.getTranslationWithArgs(R.string.kidswatch_dashbord_taskstab_title).toString(),
                            tabLayoutId = "kids_watch_top_tab_item_2",
                            talkBackTitle = languageService.getTranslationWithArgs(R.string.kidswatch_dashbord_taskstab_contentdescription1).toString(),
                            talkBackDescription = languageService.getTranslationWithArgs(R.string.kidswatch_dashbord_taskstab_contentdescription2).toString()
                        )
                    }

                    KidsWatchActivityTabs.VIRTUAL_BOUNDARIES -> {
                        TWAppBarTabDestination(
                            route = tab.value,
                            title = languageService.getTranslationWithArgs(R.string.kidswatch_dashbord_boundariestab_title).toString(),
                            tabLayoutId = "kids_watch_top_tab_item_5",
                            talkBackTitle = languageService.getTranslationWithArgs(R.string.kidswatch_dashbord_boundariestab_contentdescription1).toString(),
                            talkBackDescription = languageService.getTranslationWithArgs(R.string.kidswatch_dashbord_boundariestab_contentdescription2).toString()
                        )
                    }

                    KidsWatchActivityTabs.ALARMS -> {
                        TWAppBarTabDestination(
                            route = tab.value,
                            title = languageService.getTranslationWithArgs(R.string.kidswatch_dashbord_alarmstab_title).toString(),
                            tabLayoutId = "kids_watch_top_tab_item_4",
                            talkBackTitle = languageService.getTranslationWithArgs(R.string.kidswatch_dashbord_alarmstab_contentdescription1).toString(),
                            talkBackDescription = languageService.getTranslationWithArgs(R.string.kidswatch_dashbord_alarmstab_contentdescription2).toString()
                        )
                    }

                    // Only this tab passes enabled explicitly; the other tabs keep the
                    // constructor's default.
                    KidsWatchActivityTabs.SCHOOL_MODE -> {
                        TWAppBarTabDestination(
                            route = tab.value,
                            title = languageService.getTranslationWithArgs(R.string.kidswatch_dashbord_schoolmodetab_title).toString(),
                            tabLayoutId = "kids_watch_top_tab_item_3",
                            talkBackTitle = languageService.getTranslationWithArgs(R.string.kidswatch_dashbord_schoolmodetab_contentdescription1).toString(),
                            talkBackDescription = languageService.getTranslationWithArgs(R.string.kidswatch_dashbord_schoolmodetab_contentdescription2).toString(),
                            enabled = true
                        )
                    }

                    KidsWatchActivityTabs.HISTORY -> {
                        TWAppBarTabDestination(
                            route = tab.value,
                            title = languageService.getTranslationWithArgs(R.string.kidswatch_dashbord_historytab_title).toString(),
                            tabLayoutId = "kids_watch_top_tab_item_6",
                            talkBackTitle = languageService.getTranslationWithArgs(R.string.kidswatch_dashbord_historytab_contentdescription1).toString(),
                            talkBackDescription = languageService.getTranslationWithArgs(R.string.kidswatch_dashbord_historytab_contentdescription2).toString()
                        )
                    }
                    KidsWatchActivityTabs.STEPS -> {
                        TWAppBarTabDestination(
                            route = tab.value,
                            title = languageService.getTranslationWithArgs(R.string.kidswatch_dashbord_stepstab_title).toString(),
                            tabLayoutId = "kids_watch_top_tab_item_1",
                            talkBackTitle = languageService.getTranslationWithArgs(R.string.kidswatch_dashbord_stepstab_contentdescription1).toString(),
                            talkBackDescription = languageService.getTranslationWithArgs(R.string.kidswatch_dashbord_stepstab_contentdescription2).toString()
                        )
                    }
                }
            }
            // tabList[0] assumes the enum has at least one entry. For example, a "selected_tab"
            // argument of "" or null selects the route of the first enum entry.
            it.copy(
                userName = firstName ?: "",
                tabList = tabList,
                // Without a passed-in tab the first tab is selected (the argument, not the state's
                // field of the same name, which the reducer also has in scope)
                selectedTab = this@ActivityViewModel.selectedTab.takeUnless { it.isNullOrBlank() } ?: tabList[0].route
            )
        }
    }


    override fun handleEvent(events: ActivityEvents) {
        when (events) {

            ActivityEvents.NavigateBack -> {
                // This compares the navigation argument selectedTab, not the tab stored in state
                // by OnTabSelected. If the screen opened on STEPS and the user later picked
                // ALARMS, the STEPS back event is still sent.
                if (selectedTab == KidsWatchActivityTabs.STEPS.value) {


                    // Sent directly rather than through sendTrackingEvent. The attributes match
                    // what that helper would build for label "Back" and screen_name "Steps
                    // Activity".
                    trackEvent(
                        category = "User Activity",
                        action = "Event Attribute",
                        name = "Back Steps Activity",
                        props = hashMapOf(
                            "action" to "Button Click",
                            "label" to "Back",
                            "channel" to "Connect",
                            "screen_name" to "Steps Activity",
                            "sub_section" to "Kids",
                            "event_version" to 2,
                            "click_to_action" to "1"

                        )


                    )
                } else if (selectedTab == KidsWatchActivityTabs.VIRTUAL_BOUNDARIES.value) {
                    // Unlike the helper and the STEPS branch, this attribute map carries no
                    // "event_version".
                    trackEvent(
                        category = "Virtual Boundaries",
                        action = "Event Attribute",
                        name = "Virtual Boundaries Back Click ",
                        props = hashMapOf(
                            "action" to "Button Click",
                            "label" to "Back",
                            "channel" to "Connect",
                            "screen_name" to "Virtual Boundaries",
                            "sub_section" to "Kids",
                            "click_to_action" to "1"
                        )
                    )

                }
                // Runs on every back event, whichever tab is selected; tracking happens first.
                mNavigationManager.dispatchCommand(NavigationBase.closeScreen)
            }


            is ActivityEvents.OnTabSelected -> {
                // VIRTUAL_BOUNDARIES matches but sends nothing, and STEPS or any unknown route
                // matches no branch; all of them still reach the state update below.
                when (events.route) {
                    KidsWatchActivityTabs.ALARMS.value -> {
                        trackTabEvent("Alarms", "Drawer Alarms Navigation Access", "Alarms", "Alarms")
                    }
                    KidsWatchActivityTabs.SCHOOL_MODE.value -> {
                        trackTabEvent("School Mode", "School Mode View Click", "School Mode", "Schedule School Mode")
                    }
                    KidsWatchActivityTabs.TASKS.value -> {
                        trackTabEvent("Tasks", "Tasks screen Navigation Access", "Tasks", "Navigate Task")
                    }
                    KidsWatchActivityTabs.VIRTUAL_BOUNDARIES.value -> {
                    }
                    KidsWatchActivityTabs.HISTORY.value -> {
                        trackTabEvent("Communication History", "Communication History View", "History", "Communication History")
                    }
                }
                // Every selected route is stored, whether or not it was tracked above.
                updateState {
                    it.copy(selectedTab = events.route)
                }
            }

            is ActivityEvents.LogHistoryBack -> {
                // Only the position of HistoryTabFilters.COMMUNICATION selects the communication
                // event; every other value of steps, including unexpected ones, is logged as
                // Location History.
                if (events.steps == HistoryTabFilters.COMMUNICATION.position) {
                    sendTrackingEvent("Communication History", "Communication History View Back", "Back", "Communication History", hashMapOf("click_to_action" to "1"))
                } else {
                    sendTrackingEvent("Location History", "Location Detail View Back", "Back", "Location History", hashMapOf("click_to_action" to "1"))
                }
            }

            else -> {

            }
        }

    }

/**
 * The parameters map crosswise: event_action becomes the event name, event_name becomes the
 * "label" attribute, and echannel becomes "screen_name".
 */
fun sendTrackingEvent(event_category: String,event_action: String,event_name: String,echannel: String,desc:HashMap<String,Any>){
    val attributes = hashMapOf<String, Any>(
        "action" to "Button Click",
        "label" to event_name,
        "channel" to "Connect",
        "sub_section" to "Kids",
        "screen_name" to echannel,
        "event_version" to 2,
        "click_to_action" to "1"
    )
    // Entries in desc override base keys with the same name. For example, desc = {"label" to
    // "Close"} would replace the event_name label, while {"click_to_action" to "1"} leaves the
    // value unchanged.
    attributes.putAll(desc)
    trackEvent(
        category = event_category,
        action = "Event Attribute",
        name = event_action,
        props = attributes
    )
}
    /**
     * Passes an empty extras map, so only the base attributes are sent. For example, ("Tasks",
     * "Tasks screen Navigation Access", "Tasks", "Navigate Task") sends event name "Tasks screen
     * Navigation Access", label "Tasks" and screen_name "Navigate Task".
     */
    private fun trackTabEvent(category: String, action: String, label: String, screenInfo: String) {
        sendTrackingEvent(category, action, label, screenInfo, hashMapOf())
    }




}
