/*
 * Wires billing types into Hilt: requests for IBillingCard get BillingCardImpl, and
 * IBillingRepository is a BillingRepository wrapping the graph's BillingApiClient.
 */
package com.valsaro.billing.di

import com.valsaro.billing.network.BillingApiClient
import com.valsaro.billing.network.BillingRepository
import com.valsaro.billinginterface.repository.IBillingRepository
import com.valsaro.billing.ui.BillingCardImpl
import com.valsaro.billinginterface.resuableui.IBillingCard
import dagger.Binds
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

    @Binds
    abstract fun bindsBillingCard(billingCard: BillingCardImpl): IBillingCard

    companion object {
        @Provides
        @Singleton
        fun providesBillingRepository(apiClient: BillingApiClient): IBillingRepository =
            BillingRepository(apiClient)
    }
}
