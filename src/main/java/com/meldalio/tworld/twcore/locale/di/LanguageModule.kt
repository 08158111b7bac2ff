package com.meldalio.tworld.twcore.locale.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent but declares no bindings.
 */
@Module
@InstallIn(SingletonComponent::class)
class LanguageModule
