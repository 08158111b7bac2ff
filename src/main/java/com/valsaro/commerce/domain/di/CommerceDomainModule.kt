package com.valsaro.commerce.domain.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Declares no bindings of its own; the use cases come through their @Inject constructors.
 */
@Module
@InstallIn(SingletonComponent::class)
internal class CommerceDomainModule
