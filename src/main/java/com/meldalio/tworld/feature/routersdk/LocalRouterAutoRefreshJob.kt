/*
 * Loops forever, waiting the refresh interval before each pass and then refreshing every
 * local-adapter router whose current state says it is onboarded.
 */
package com.meldalio.tworld.feature.routersdk

import com.meldalio.tworld.feature.routersdk.base.LocalRouterBaseAdapter
import kotlinx.coroutines.delay

/**
 * Periodically refreshes the data of onboarded local routers.
 */
internal suspend fun RouterCommunicationManagerImpl.initLocalRouterAutoRefreshJob() {
    // The first pass also waits a full interval, and seconds times 1000 gives milliseconds.
    delay(refreshIntervalSeconds * 1000L)
    while (true) {
        // The filter runs again on each pass, so routers onboarded later join the next pass.
        val localRouterList = localRouterFlows
            .filter { (_, routerFlows) ->
                routerFlows.first is LocalRouterBaseAdapter &&
                        routerFlows.second.currentStateValue.routerInfo?.routerMetaData?.isOnboarded == true
            }

        localRouterList.forEach { localRouter ->
            refreshRouterDataIfConnected(localRouter.key)
        }

        delay(refreshIntervalSeconds * 1000L)
    }
}
