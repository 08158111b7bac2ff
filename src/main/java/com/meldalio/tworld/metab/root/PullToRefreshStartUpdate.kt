/*
 * Reducer that starts a pull-to-refresh: it shows the loader and flags campaign data for reload, a
 * flag that CampaignReloadUpdate later clears.
 */
package com.meldalio.tworld.metab.root

internal object PullToRefreshStartUpdate : (MeTabRootScreenState) -> MeTabRootScreenState {
    override fun invoke(state: MeTabRootScreenState): MeTabRootScreenState {
        return state.copy(isPullToRefreshLoading = true, reloadStateCampaignData = true)
    }
}
