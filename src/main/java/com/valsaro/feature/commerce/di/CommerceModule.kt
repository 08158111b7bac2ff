/*
 * Hilt module that wires the commerce card interfaces and the repository into the application-wide
 * graph. The abstract @Binds methods map each interface to its concrete class, and the companion's
 * @Provides method builds the repository from the shared CommerceApiClient.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.network.CommerceApiClient
import com.valsaro.feature.commerce.network.CommerceRepository
import com.valsaro.feature.commerce.ui.addalinecard.AddALineCard
import com.valsaro.feature.commerce.ui.orderstatus.OrderStatusCard
import com.valsaro.feature.commerceinterface.repository.ICommerceRepository
import com.valsaro.feature.commerceinterface.reusables.IAddALineCard
import com.valsaro.feature.commerceinterface.reusables.IOrderStatusCard
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class CommerceModule {
	@Binds
	abstract fun bindAddALineCard(impl: AddALineCard): IAddALineCard

	@Binds
	abstract fun bindOrderStatusCard(impl: OrderStatusCard): IOrderStatusCard

	companion object {
		/**
		 * This method has no scope, so Dagger creates a new CommerceRepository for each injection,
		 * and all of them share the one singleton client.
		 */
		@Provides
		fun providesCommerceRepository(commerceApiClient: CommerceApiClient): ICommerceRepository =
			CommerceRepository(commerceApiClient)
	}
}
