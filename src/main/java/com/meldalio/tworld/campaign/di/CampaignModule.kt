package com.meldalio.tworld.campaign.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, so its bindings last for the whole application.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class CampaignModule {
    /**
     * Providers of an abstract module must live in the companion object.
     */
    companion object
}
