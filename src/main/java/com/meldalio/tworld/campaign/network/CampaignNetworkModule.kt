package com.meldalio.tworld.campaign.network

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent but declares no bindings, so it adds nothing.
 */
@Module
@InstallIn(SingletonComponent::class)
class CampaignNetworkModule
