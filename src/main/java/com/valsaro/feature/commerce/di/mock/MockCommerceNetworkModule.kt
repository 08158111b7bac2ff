/*
 * Empty Hilt module in the singleton component that adds no network bindings.
 */
package com.valsaro.feature.commerce.di.mock

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class MockCommerceNetworkModule {
}
