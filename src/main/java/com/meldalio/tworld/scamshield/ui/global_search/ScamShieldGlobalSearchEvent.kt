/*
 * Defines the closed set of global search events; two carry a payload (search text, recent
 * activity list), while two are payload-free singleton objects.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import com.meldalio.tworld.scamshieldinterface.models.RecentActivity

/**
 * Being sealed, a `when` over these subclasses can be exhaustive without an else branch.
 */
sealed class ScamShieldGlobalSearchEvent : ScamShieldGlobalSearchUiEvent {
    class OnCallSearchTextChanged(val callSearchText: String) : ScamShieldGlobalSearchEvent()
    class UpdateRecentActivityList(val recentActivityList: List<RecentActivity>) : ScamShieldGlobalSearchEvent()
    object NavigateBack : ScamShieldGlobalSearchEvent()
    object ScamShieldReverseNumberLookupPage : ScamShieldGlobalSearchEvent()
}
