/*
 * Binds LogoutUseCase as the app-wide ILogoutProvider, so Hilt supplies that use case wherever the
 * provider interface is injected.
 */
package com.meldalio.tworld.onboarding.di

import com.meldalio.tworld.onboarding.logout.LogoutUseCase
import com.meldalio.tworld.onboardinginterface.ILogoutProvider
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal abstract class LogoutModule {

    @Binds
    abstract fun bindLogoutProvider(logoutUseCase: LogoutUseCase): ILogoutProvider
}
