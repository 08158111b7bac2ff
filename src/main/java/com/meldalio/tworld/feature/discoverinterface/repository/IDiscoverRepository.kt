/*
 * Declares the suspending data contract for discover features. It covers creating an adaptive
 * link, enabling or disabling adaptive links, and loading discover data and the home list, with
 * each outcome reported as a NetworkResult.
 */
package com.meldalio.tworld.feature.discoverinterface.repository

import com.meldalio.tworld.feature.discoverinterface.models.appconfig.AppConfigResponse
import com.meldalio.tworld.feature.discoverinterface.models.walletpass.CreateAdaptiveLinkRequestBody
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

interface IDiscoverRepository {

    suspend fun createAdaptiveLink(body: CreateAdaptiveLinkRequestBody): NetworkResult<*>

    /**
     * The result may wrap a null app config.
     */
    suspend fun setAdaptiveLinkEnabled(enabled: Boolean): NetworkResult<AppConfigResponse?>

    suspend fun loadDiscoverData(): NetworkResult<Any>

    suspend fun getDiscoverHomeList(): NetworkResult<*>
}
