/*
 * Defines the closed set of events the home screen can report, covering widget clicks, reload
 * requests, card visibility and analytics triggers. Payload-free events are singletons, while
 * events that carry a router, status, link or flag are classes whose fields hold that data.
 */
package com.meldalio.tworld.home.hometab

import android.net.Uri
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter

/**
 * Because the class is sealed, a `when` over HomeScreenEvent can be exhaustive without an else
 * branch, and any new subtype must be handled in each such `when`.
 */
sealed class HomeScreenEvent {
    data class OnHeroWidgetArrowClick(val buttonText: String) : HomeScreenEvent()
    data object OnNetworkDataLoadUpdate : HomeScreenEvent()
    data class OnCampaignReload(val isCampaignAvailable: Boolean) : HomeScreenEvent()
    data class OnOrderStatusReload(val reloadData: Boolean = false) : HomeScreenEvent()
    /**
     * Plain `object` events print a class name with a hash from toString, while the `data object`
     * ones print just their name.
     */
    object OnPulledToRefresh : HomeScreenEvent()
    object OnLanguageChanged : HomeScreenEvent()
    object OnHomePageImpression : HomeScreenEvent()
    data object OnScamShieldCardVisible : HomeScreenEvent()
    object OnTuesdayHeroWidgetLoad : HomeScreenEvent()
    data class OnTuesdayInboxReload(val reloadData: Boolean) : HomeScreenEvent()
    data class OnMarketingWebWidgetVisibilityChange(val isVisible: Boolean) : HomeScreenEvent()
    data class OnTuesdayCardLinkClick(val link: String) : HomeScreenEvent()
    object OnTuesdayCardClick : HomeScreenEvent()
    object OnTuesdayCardClickEvent : HomeScreenEvent()
    data object OnReloadMarketingWebViewCardComplete : HomeScreenEvent()
    object OnAddAGatewayWidgetClicked : HomeScreenEvent()
    data class OnUnknownCardRefreshClicked(val routerUniqueId: String) : HomeScreenEvent()
    data class OnHSICardAction(val userRouter: UserRouter) : HomeScreenEvent()
    /**
     * The default link keeps the "{parameters}" placeholder as literal text, because nothing in
     * this class substitutes it.
     */
    data class NavigateToDeeplink(val deepLink: String = "discover?parameters={parameters}") : HomeScreenEvent()
    data class OnSetupCardVisible(val userRouter: UserRouter) : HomeScreenEvent()
    data class OnAdminPasswordCardVisible(val userRouter: UserRouter) : HomeScreenEvent()
    data class OnGatewayDisconnectedCardVisible(val userRouter: UserRouter) : HomeScreenEvent()
    object OnManageCardVisible : HomeScreenEvent()
    object OnBillingCardVisible : HomeScreenEvent()

    data class OnTuesdayMyStuffDataLoadUpdate(val isDataVisible: Boolean) : HomeScreenEvent()
    data class OnTuesdayInboxDataLoadUpdate(val isDataVisible: Boolean) : HomeScreenEvent()

    /**
     * Data class equality compares both routerStatus and userRouter, so two events are equal only
     * when both fields are equal by their own equals.
     */
    data class OnStatusCardVisible(val routerStatus: RouterStatus, val userRouter: UserRouter) : HomeScreenEvent()
    data class OnStatusCardClicked(val routerStatus: RouterStatus, val userRouter: UserRouter) : HomeScreenEvent()
    data class OnAdminPasswordClickedAnalyticsEvent(val userRouter: UserRouter): HomeScreenEvent()
    data class OnManageClickedAnalyticsEvent(val userRouter: UserRouter): HomeScreenEvent()
    data class OnTapToConnectClickedAnalyticsEvent(val userRouter: UserRouter): HomeScreenEvent()
    data class OnSetupWidgetClickedAnalyticsEvent(val userRouter: UserRouter): HomeScreenEvent()

    object OnManageWidgetClickedAnalyticsEvent: HomeScreenEvent()

    object OnRunGPAClicked: HomeScreenEvent()

    object DynamicCardsRefreshComplete : HomeScreenEvent()

    /**
     * This is a plain class, so two instances holding the same kidsWatchItem are not equal and
     * each compares by identity.
     */
    class OnKidsWatchClicked(val kidsWatchItem: ConnectDashboard.GroupMember) : HomeScreenEvent()

    /**
     * The uri may be null, so a null link is still a valid click event.
     */
    data class OnMarketingWebViewClicked(val uri: Uri?) : HomeScreenEvent()
}
