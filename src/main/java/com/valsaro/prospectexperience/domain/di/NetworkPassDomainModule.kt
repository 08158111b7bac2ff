package com.valsaro.prospectexperience.domain.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, so any binding added here lives for the whole application.
 */
@Module
@InstallIn(SingletonComponent::class)
class NetworkPassDomainModule
