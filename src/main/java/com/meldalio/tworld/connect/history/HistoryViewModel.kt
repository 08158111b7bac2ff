/*
 * Holds the selected tab and the tab list for a two-tab history screen, and sends button-click
 * analytics. The init block fills the tab list with one localized tab per HistoryTabFilters value.
 * Tab selection events then change only the selected index through SelectTabUpdate and leave that
 * list intact. trackButtonClick merges fixed attributes with the caller's before handing them to
 * the base trackEvent.
 */
package com.meldalio.tworld.connect.history

import com.meldalio.tworld.connect.R
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HistoryViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val languageService: LanguageService,
) : BaseViewModel<HistoryEvents, HistoryUiState>(mAnalyticsHelper) {

    var selectedKidsWatch: KidsWatch? = null

    var selectedFilter: String = ""
    override fun createInitialState(): HistoryUiState = HistoryUiState(
        selectedTab = HistoryTabFilters.COMMUNICATION.position,
        tabList = emptyList()
    )

    init {
        updateState {
            HistoryUiState(
                selectedTab = it.selectedTab,
                tabList = sequence {
                    // Tabs are built in enum declaration order, and each route is the filter's
                    // position as a string, so routes and selectedTab share one numbering. The
                    // when is used as a value, so it must cover every filter: adding a filter
                    // without a tab here fails to compile.
                    HistoryTabFilters.values().forEach { tab ->
                        yield(
                            when (tab) {
                                HistoryTabFilters.COMMUNICATION -> {
                                    TWAppBarTabDestination(
                                        route = tab.position.toString(),
                                        title = languageService.getFormattedString(R.string.kw_history_commuication_tab_title),
                                        tabLayoutId = "kids_watch_history_bottom_tab_item_1"
                                    )
                                }

                                HistoryTabFilters.LOCATION -> {
                                    TWAppBarTabDestination(
                                        route = tab.position.toString(),
                                        title = languageService.getFormattedString(R.string.kw_history_locations_tab_title),
                                        tabLayoutId = "kids_watch_history_bottom_tab_item_2"
                                    )
                                }
                            }
                        )
                    }
                }.toList()
            )
        }
    }

    override fun handleEvent(event: HistoryEvents) {
        // Any other HistoryEvents subtype is ignored here.
        if (event is HistoryEvents.OnTabSelected) {
            updateState { SelectTabUpdate(event)(it) }
        }
    }

    fun trackButtonClick(
        eventName: String,
        eventCategory: String,
        eventLabel: String,
        screenName: String,
        additionalAttributes: HashMap<String, Any>
    ) {
        val commonAttributes = hashMapOf<String, Any>(
            Pair("action", "Button Click"),
            Pair("label", eventLabel),
            Pair("channel", "Connect"),
            Pair("screen_name", screenName),
            Pair("sub_section", "Kids"),
            Pair("event_version", 2)
        ).apply {
            // Runs after the common pairs, so a caller key such as label or screen_name overrides
            // the common value of the same name.
            putAll(additionalAttributes)
        }
        // The analytics name is the caller's eventName, while label is always the constant Event
        // Attribute, so eventLabel travels only inside props.
        trackEvent(
            category = eventCategory,
            label = "Event Attribute",
            name = eventName,
            props = commonAttributes
        )

    }
}
