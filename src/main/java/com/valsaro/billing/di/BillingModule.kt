package com.valsaro.billing.di

import com.valsaro.billing.network.BillingApiClient
import com.valsaro.billing.network.BillingRepository
import com.valsaro.billinginterface.repository.IBillingRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Installed in SingletonComponent; its companion object provides the billing repository.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class BillingModule {

    companion object {
        @Provides
        @Singleton
        fun providesBillingRepository(apiClient: BillingApiClient): IBillingRepository =
            BillingRepository(apiClient)
    }
}
