package com.meldalio.tworld.twcore.data.preference.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in the singleton component, but it declares no bindings.
 */
@Module
@InstallIn(SingletonComponent::class)
class CorePreferenceModule {
}
