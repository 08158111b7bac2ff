/*
 * Lists the user actions and lifecycle signals that the Me tab root screen can raise, as one
 * sealed hierarchy so a `when` over it must cover every case. Events with no data are singletons,
 * and events that need input carry it as data class fields, such as a deeplink URL, a billing
 * account number or the hosting Activity.
 */
package com.meldalio.tworld.metab.root

import android.app.Activity

sealed class MeTabRootEvent{

    object OnScreenShow : MeTabRootEvent()

    object OnSettingClick : MeTabRootEvent()

    object OnProfileImageClick : MeTabRootEvent()

    object OnPullToRefresh : MeTabRootEvent()

    object OnPullToRefreshFinish : MeTabRootEvent()

    object OnUnauthenticatedScreenLoaded : MeTabRootEvent()

    object OnUnauthenticatedUserManageClick : MeTabRootEvent()

    object OnViewAccountClicked : MeTabRootEvent()

    data object OnUpdateUserContactBitmap : MeTabRootEvent()

    data class OnDeeplinkClicked(val url: String) : MeTabRootEvent()

    /**
     * reloadData defaults to false, so a bare OnCampaignReload() asks for a campaign refresh
     * without forcing fresh data.
     */
    data class OnCampaignReload(
        val reloadData: Boolean = false
    ) : MeTabRootEvent()

    /**
     * Carries the live Activity, so the handler must not keep this event beyond that Activity's
     * lifetime.
     */
    data class StartLPChat(val activity: Activity) : MeTabRootEvent()

    data class UpdateBANOnToolbar(val ban: String) : MeTabRootEvent()

    data object NavigateToScamShield : MeTabRootEvent()

    data object UpdateScamShieldStatus : MeTabRootEvent()

    data class UpdateChatIcon(
        val activity: Activity
    ) : MeTabRootEvent()

}
