/*
 * Fetches router info from the client, with bypassCache set on a hard refresh.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

internal suspend fun RGMAdapter.fetchRouterInfoResponse(isHardRefresh: Boolean) =
    rgmApiClient.getRouterInfo(chServiceId = chServiceId, bypassCache = isHardRefresh)
