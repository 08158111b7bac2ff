package com.meldalio.tworld.feature.routersdk.mesh.factory

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.routersdk.mesh.data.api.MeshApiClient
import com.meldalio.tworld.feature.routersdk.router.rgm.data.api.RGMAPIClient
import com.meldalio.tworld.twcore.network.CacheManager

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Factory for creating mesh adapters.
 */
@Singleton
class MeshAdapterFactory @Inject constructor(
    val meshApiClient: MeshApiClient,
    val standardDispatchers: StandardDispatchers,
    val rgmapiClient: RGMAPIClient,
    val cacheManager: CacheManager
)
