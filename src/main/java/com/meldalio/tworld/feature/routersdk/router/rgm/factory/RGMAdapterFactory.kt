/*
 * Bundles the API client, dispatchers, cache manager and core preferences into one injectable
 * singleton so that callers receive them together.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.factory

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.routersdk.router.rgm.data.api.RGMAPIClient
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The fields are public vals, so holders read these dependencies directly.
 */
@Singleton
class RGMAdapterFactory @Inject constructor(
    val rgmApiClient: RGMAPIClient,
    val standardDispatchers: StandardDispatchers,
    val cacheManager: CacheManager,
    val iCorePreference: ICorePreference
)
