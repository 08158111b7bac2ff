/*
 * Registers with Hilt's singleton component a provider that builds GetSharedClientFacts from the
 * injected NetworkPassLocalRepository.
 */
package com.valsaro.prospectexperience.shared.di

import com.valsaro.prospectexperience.domain.repository.NetworkPassLocalRepository
import com.valsaro.prospectexperience.shared.usecase.GetSharedClientFacts
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class NetworkPassSharedModule {

    /**
     * With no scope annotation, each injection gets a new GetSharedClientFacts instance.
     */
    @Provides
    fun providesGetSharedClientFacts(localRepository: NetworkPassLocalRepository): GetSharedClientFacts =
        GetSharedClientFacts(localRepository)
}
