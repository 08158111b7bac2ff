package com.meldalio.tworld.twcore.security.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Anything provided here lives in the application-wide singleton component.
 */
@Module
@InstallIn(SingletonComponent::class)
class SecurityModule
