/*
 * Defines a closed set of events, each also a ScamShieldManageListAction, so a `when` over them
 * can be exhaustive; refresh carries a Context and item clicks a position.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import android.content.Context

sealed class ScamShieldManageListEvent : ScamShieldManageListAction {

    /**
     * A plain class, not a data class, so two selections with the same tabs are not equal; the
     * secondary and tertiary tabs may be null.
     */
    class OnTabSelected(val selectedTab: String, val secondaryTab: String?, val tertiaryTab: String?) : ScamShieldManageListEvent()
    data class OnPulledToRefresh(val context: Context): ScamShieldManageListEvent()
    object NavigateBack: ScamShieldManageListEvent()
    class OnMoreItemClicked(val position: Int): ScamShieldManageListEvent()
    object OnAddValuesToListClicked: ScamShieldManageListEvent()
    object UpgradeClick : ScamShieldManageListEvent()
    object OnOK: ScamShieldManageListEvent()
}
