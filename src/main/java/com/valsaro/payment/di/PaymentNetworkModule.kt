package com.valsaro.payment.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Declares no provider methods, so it contributes no bindings to the component.
 */
@Module
@InstallIn
class PaymentNetworkModule
