package com.meldalio.tworld.metab.root

internal object PullToRefreshStartUpdate : (MeTabRootScreenState) -> MeTabRootScreenState {
    override fun invoke(it: MeTabRootScreenState): MeTabRootScreenState {
        // Starting a refresh also flags the campaign for reload, which CampaignReloadUpdate
        // clears.
        return it.copy(isPullToRefreshLoading = true, reloadStateCampaignData = true)
    }
}
