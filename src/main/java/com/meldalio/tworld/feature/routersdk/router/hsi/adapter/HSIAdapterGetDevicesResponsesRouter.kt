/*
 * Returns router info as a Resource of Router by casting what getRouterInfo gives back.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.twcoreinterface.data.Resource

suspend fun HSIAdapter.getDevicesResponsesRouter(isHardRefresh: Boolean): Resource<Router> {
    // Generic cast is unchecked, so a mismatched payload type only fails where the data is read.
    @Suppress("UNCHECKED_CAST")
    return getRouterInfo(isHardRefresh) as Resource<Router>
}
