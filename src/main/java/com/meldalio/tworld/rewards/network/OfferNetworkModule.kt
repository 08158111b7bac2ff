package com.meldalio.tworld.rewards.network

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in the singleton component but provides no bindings.
 */
@Module
@InstallIn(SingletonComponent::class)
class OfferNetworkModule
