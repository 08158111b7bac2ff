/*
 * Holds the scam shield global search screen state and changes it only through updateState, either
 * with named reducer objects or with inline copy calls. The screen sends events to onEvent. Text
 * that passes ScamShieldCallerUtils.isValidSearchText switches to search mode, other text shows
 * recent activities, and navigation events go to navigationManager.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.meldalio.tworld.scamshield.utils.ScamShieldCallerUtils
import com.meldalio.tworld.scamshieldinterface.models.RecentActivity
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ScamShieldGlobalSearchViewModel @Inject constructor(
    application: Application,
    mAnalyticsHelper: IAnalyticsHelper,
    val navigationManager: NavigationManager
) : BaseViewModel<ScamShieldGlobalSearchEvent, ScamShieldGlobalSearchState>(mAnalyticsHelper) {
    /**
     * Backing snapshot list for recent activities. recentActivities starts as this same object, so
     * changes here show through it until recentActivities is reassigned.
     */
    private val recentActivityList = mutableStateListOf<RecentActivity>()
    var recentActivities: List<RecentActivity> = recentActivityList

    private val _callSearchResultsList = mutableStateListOf<RecentActivity>()
    val callSearchResultsList: List<RecentActivity> = _callSearchResultsList

    override fun createInitialState() = ScamShieldGlobalSearchState(
        showSearchView = false,
        callSearchText = TextFieldValue(""),
        noResult = false,
        callSearchResult = listOf(),
        noRecentActivity = false,
        firstTimeLoading = false
    )

    fun showCallSearchView() {
        updateState { ScamShieldGlobalSearchViewModelShowCallSearchView1(it) }
    }

    /**
     * The reducer is chosen before updateState runs. An empty list sets noRecentActivity true and
     * any entries set it false. Both reducers put the list into callSearchResult.
     */
    fun getRecentActivityData() {
        val reducer = if (recentActivities.isEmpty()) ScamShieldGlobalSearchViewModelGetRecentActivityData3(this)
        else ScamShieldGlobalSearchViewModelGetRecentActivityData4(this)
        updateState { reducer(it) }
    }

    override fun onEvent(event: ScamShieldGlobalSearchEvent) {
        when (event) {
            is ScamShieldGlobalSearchEvent.OnCallSearchTextChanged -> {
                // Valid text enters search mode and drops earlier matches. The state keeps a
                // reference to the cleared live list, so noResult is true at this point.
                if (ScamShieldCallerUtils.isValidSearchText(event.callSearchText)) {
                    _callSearchResultsList.clear()
                    // The selection puts the caret at the end of the text, so "0412" gives a
                    // selection of 4 and the field keeps its cursor after the rewrite.
                    updateState {
                        it.copy(
                            showSearchView = true,
                            callSearchText = TextFieldValue(
                                text = event.callSearchText,
                                selection = TextRange(event.callSearchText.length)
                            ),
                            callSearchResult = callSearchResultsList,
                            noResult = callSearchResultsList.isEmpty()
                        )
                    }
                } else {
                    // Text that fails the check leaves search mode and shows recent activities
                    // again, while the field still echoes what was typed.
                    updateState {
                        it.copy(
                            showSearchView = false,
                            callSearchText = TextFieldValue(
                                text = event.callSearchText,
                                selection = TextRange(event.callSearchText.length)
                            ),
                            callSearchResult = recentActivities,
                            noResult = false
                        )
                    }

                }
            }

            is ScamShieldGlobalSearchEvent.UpdateRecentActivityList -> {
                updateState {
                    it.copy(
                        callSearchResult = event.recentActivityList
                    )
                }
            }

            is ScamShieldGlobalSearchEvent.ScamShieldReverseNumberLookupPage -> {
                navigationManager.navigateToRoute(route = "scam_shield_reverse_number_lookup")
            }

            is ScamShieldGlobalSearchEvent.NavigateBack -> {
                // Returns to the navigation root, not just one screen back.
                navigationManager.navigateToRoot()
            }

        }
    }
}
