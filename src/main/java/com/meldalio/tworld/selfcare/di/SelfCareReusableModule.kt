package com.meldalio.tworld.selfcare.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, so bindings declared here are application-scoped.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class SelfCareReusableModule {
}
