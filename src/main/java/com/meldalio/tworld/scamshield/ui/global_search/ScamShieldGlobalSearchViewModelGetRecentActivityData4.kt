/*
 * Reducer that getRecentActivityData uses when recent activities have entries: it shows the list
 * as callSearchResult and clears noRecentActivity.
 */
package com.meldalio.tworld.scamshield.ui.global_search

internal class ScamShieldGlobalSearchViewModelGetRecentActivityData4(
    private val model: ScamShieldGlobalSearchViewModel
) : (ScamShieldGlobalSearchState) -> ScamShieldGlobalSearchState {
    override fun invoke(state: ScamShieldGlobalSearchState): ScamShieldGlobalSearchState = state.copy(
        callSearchResult = model.recentActivities,
        noRecentActivity = false
    )
}
