package com.meldalio.tworld.home.hometab

import com.pelvimex.authenticator.model.AuthorizationLevels

internal object pulledToRefreshReset : (HomeScreenState) -> HomeScreenState {
    override fun invoke(state: HomeScreenState): HomeScreenState = state.copy(
        isVisible = true,
        dynamicCards = true,
        shouldReloadCampaign = true,
        orderStatusVisible = true,
        scamShieldVisible = true,
        magentaStatusVisible = true,
        isBillingCardForcedToUpdate = true,
        reloadNetworkData = true,
        reloadMarketingWebView = true,
    )
}

internal object dynamicCardsRefreshReset : (HomeScreenState) -> HomeScreenState {
    override fun invoke(state: HomeScreenState): HomeScreenState = state.copy(dynamicCards = false)
}

internal class myStuffDataUpdate(
    private val event: HomeScreenEvent.OnTuesdayMyStuffDataLoadUpdate
) : (HomeScreenState) -> HomeScreenState {
    override fun invoke(state: HomeScreenState): HomeScreenState =
        state.copy(isMyStuffDataVisible = event.isDataVisible)
}

internal class inboxDataUpdate(
    private val event: HomeScreenEvent.OnTuesdayInboxDataLoadUpdate
) : (HomeScreenState) -> HomeScreenState {
    override fun invoke(state: HomeScreenState): HomeScreenState =
        state.copy(isInboxDataVisible = event.isDataVisible)
}

internal object billingCardVisibleReset : (HomeScreenState) -> HomeScreenState {
    override fun invoke(state: HomeScreenState): HomeScreenState =
        state.copy(isBillingCardForcedToUpdate = false)
}

internal class tuesdayInboxReloadUpdate(
    private val event: HomeScreenEvent.OnTuesdayInboxReload
) : (HomeScreenState) -> HomeScreenState {
    override fun invoke(state: HomeScreenState): HomeScreenState =
        state.copy(isInboxEnabled = event.reloadData)
}

internal class campaignReloadUpdate(
    private val event: HomeScreenEvent.OnCampaignReload
) : (HomeScreenState) -> HomeScreenState {
    override fun invoke(state: HomeScreenState): HomeScreenState =
        state.copy(shouldReloadCampaign = false, hasOffers = event.isCampaignAvailable)
}

internal class orderStatusReloadUpdate(
    private val event: HomeScreenEvent.OnOrderStatusReload
) : (HomeScreenState) -> HomeScreenState {
    override fun invoke(state: HomeScreenState): HomeScreenState =
        state.copy(orderStatusVisible = event.reloadData)
}

internal object scamShieldVisibleReset : (HomeScreenState) -> HomeScreenState {
    override fun invoke(state: HomeScreenState): HomeScreenState = state.copy(scamShieldVisible = false)
}

internal class marketingWebVisibilityUpdate(
    private val event: HomeScreenEvent.OnMarketingWebWidgetVisibilityChange
) : (HomeScreenState) -> HomeScreenState {
    override fun invoke(state: HomeScreenState): HomeScreenState =
        state.copy(isMarketingWidgetVisible = event.isVisible)
}

internal class authStatusLoaded(
    private val authLevel: String
) : (HomeScreenState) -> HomeScreenState {
    override fun invoke(state: HomeScreenState): HomeScreenState = state.copy(
        authStatus = authLevel,
        isUserLoggedIn = authLevel != AuthorizationLevels.LOA0.code,
    )
}

internal object authStatusLoa0 : (HomeScreenState) -> HomeScreenState {
    override fun invoke(state: HomeScreenState): HomeScreenState = state.copy(
        userProfileData = null,
        isPrimaryKidsLine = false,
        isTuesdaysDeviceEligible = true,
    ).clearDeviceList()
}

internal object tuesdayHomeApiReset : (HomeScreenState) -> HomeScreenState {
    override fun invoke(state: HomeScreenState): HomeScreenState =
        state.copy(tuesdayHeroWidget = null)
}
