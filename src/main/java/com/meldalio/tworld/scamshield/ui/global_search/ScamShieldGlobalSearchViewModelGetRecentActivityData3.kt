/*
 * Reducer that getRecentActivityData uses when recent activities are empty: it copies the list
 * into callSearchResult and sets noRecentActivity.
 */
package com.meldalio.tworld.scamshield.ui.global_search

internal class ScamShieldGlobalSearchViewModelGetRecentActivityData3(
    private val model: ScamShieldGlobalSearchViewModel
) : (ScamShieldGlobalSearchState) -> ScamShieldGlobalSearchState {
    override fun invoke(state: ScamShieldGlobalSearchState): ScamShieldGlobalSearchState = state.copy(
        callSearchResult = model.recentActivities,
        noRecentActivity = true
    )
}
