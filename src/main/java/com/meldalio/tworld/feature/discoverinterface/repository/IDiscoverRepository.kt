package com.meldalio.tworld.feature.discoverinterface.repository

import com.meldalio.tworld.feature.discoverinterface.models.walletpass.CreateAdaptiveLinkRequestBody

interface IDiscoverRepository {

    suspend fun createAdaptiveLink(model: CreateAdaptiveLinkRequestBody): Resource<CreatedAdaptiveLink>

    suspend fun setAdaptiveLinkEnabled(enabled: Boolean)

    suspend fun loadDiscoverData(): Resource<DiscoverResponse>

    suspend fun clearDiscoverData()
}
