package com.valsaro.billing.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Hilt module with no bindings; its companion object is empty.
 */
@Module
@InstallIn
abstract class BillingModule {

    companion object
}
