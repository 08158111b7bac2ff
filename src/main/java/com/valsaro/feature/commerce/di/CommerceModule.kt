package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.network.CommerceApiClient
import com.valsaro.feature.commerce.network.CommerceRepository
import com.valsaro.feature.commerce.ui.addalinecard.AddALineCard
import com.valsaro.feature.commerceinterface.repository.ICommerceRepository
import com.valsaro.feature.commerceinterface.reusables.IAddALineCard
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

	companion object {
		@Provides
		fun providesCommerceRepository(commerceApiClient: CommerceApiClient): ICommerceRepository =
			CommerceRepository(commerceApiClient)
	}
}
