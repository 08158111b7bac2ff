/*
 * Hilt module in the singleton component that binds IUserRepository to a UserRepository built on
 * the injected ProfileApiClient.
 */
package com.pelvimex.userprofile.di

import com.pelvimex.userprofile.api.ProfileApiClient
import com.pelvimex.userprofile.repository.UserRepository
import com.pelvimex.userprofileinterface.repository.IUserRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

// Profile Module
@Module
@InstallIn(SingletonComponent::class)
class UserProfileModule {

    /**
     * Singleton scope means every injection of IUserRepository gets the same repository instance.
     */
    @Provides
    @Singleton
    fun providesUserRepository(apiClient: ProfileApiClient): IUserRepository = UserRepository(apiClient)
}
