/*
 * Forwards a combined dashboard request to the interactor's connectRepository.postDashboardRequest
 * and returns its NetworkResult unchanged, with no mapping, caching or error handling of its own.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboardRequest
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

/**
 * syncUpHeader may be null and is passed through as given; as a suspend function, this must be
 * called from a coroutine.
 */
internal suspend fun getDashboardCombinedNew(
    interactor: ConnectMapInteractor,
    requestBody: ConnectDashboardRequest,
    syncUpHeader: String?
): NetworkResult<BaseResponse<ConnectDashboard>> =
    interactor.connectRepository.postDashboardRequest(requestBody, syncUpHeader)
