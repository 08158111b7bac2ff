/*
 * Tells Hilt to satisfy every ISelfCareRepository request in the singleton component with
 * SelfCareRepositoryImpl.
 */
package com.meldalio.tworld.selfcare.di

import com.meldalio.tworld.selfcare.network.api.SelfCareRepositoryImpl
import com.meldalio.tworld.selfcareinterface.ISelfCareRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class SelfCareRepoModule {

    /**
     * This method only aliases the type, so any scope comes from the implementation's own
     * injection setup.
     */
    @Binds
    abstract fun bindSelfCareRepository(impl: SelfCareRepositoryImpl): ISelfCareRepository
}
