package com.valsaro.billing.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Hilt module declaring no provider methods.
 */
@Module
@InstallIn
class BillingNetworkModule
