package com.meldalio.tworld.home.hometab

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.valsaro.core.model.components.AssetFull

data class HomeScreenState(
    val isUserLoggedIn: Boolean,
    val showLoader: Boolean,
    val showStartFtsLoader: Boolean,
    val userLocationAddress: String?,
    val isFirstOpen: Boolean,
    val authStatus: String,
    val userProfileData: UserProfileData?,
    val userRouters: List<UserRouter>,
    val isPrimaryKidsLine: Boolean,
    val isTuesdaysDeviceEligible: Boolean,
    val isCampaignEnabled: Boolean,
    val isCampaignCardOnlyOnHome: Boolean,
    val isCampaignTilesOnlyOnHome: Boolean,
    val isCampaignFromDynamicCardEnabled: Boolean,
    val isDynamicCardEnabled: Boolean,
    val isCampaignForHome: Boolean,
    val showDynamicCards: Boolean,
    val showBillingWidget: Boolean,
    val showNetworkPass: Boolean,
    val showTuesdayHeader: Boolean,
    val hideMagentaAndOffers: Boolean,
    val showMagentaWidget: Boolean,
    val showHeroWidget: Boolean,
    val showDiscoverWidgets: Boolean,
    val showMyStuffWidget: Boolean,
    val showInboxWidget: Boolean,
    val showKidsWatchWidgets: Boolean,
    val showHsiCards: Boolean,
    val isHsiLoading: Boolean,
    val showConnectSection: Boolean,
    val showScamShield: Boolean,
    val showOffers: Boolean,
    val isWidgetEnabled: Boolean,
    val connectedNetworkSsid: String,
    val hasOffers: Boolean,
    val showOfferHeader: Boolean,
    val isAppInstalled: Boolean,
    val campaignLoading: Boolean,
    val shouldReloadCampaign: Boolean,
    val tuesdayHeroWidget: AssetFull?,
    var reloadNetworkData: Boolean,
    var reloadMarketingWebView: Boolean,
    val url: String? = null,
    val hsiCards: List<UserRouter>? = null,
    val deviceList: List<ConnectDashboard.GroupMember> = emptyList(),
    val isCampaignVisible: Boolean = false,
    val isCampaignLoaded: Boolean = false,
    val isCampaignFailed: Boolean = false,
    val magentaStatusVisible: Boolean = false,
    val orderStatusVisible: Boolean = false,
    val scamShieldVisible: Boolean = false,
    val isBillingCardForcedToUpdate: Boolean = false,
    val isVisible: Boolean = false,
    val isInboxEnabled: Boolean = false,
    val isInboxDataVisible: Boolean = false,
    val isMyStuffDataVisible: Boolean = false,
    val isMarketingWidgetVisible: Boolean = false,
    val dynamicCards: Boolean = false,
    val isRefreshing: Boolean = false,
) {
    fun isLoa0User(): Boolean = authStatus == AuthorizationLevels.LOA0.code

    fun isPersonalContentHidden(): Boolean = isLoa0User()

    fun kidsWatchWidgets(): List<ConnectDashboard.GroupMember> = deviceList

    fun clearDeviceList(): HomeScreenState = copy(deviceList = emptyList())
}
