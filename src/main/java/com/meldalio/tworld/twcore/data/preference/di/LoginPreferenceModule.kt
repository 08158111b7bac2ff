package com.meldalio.tworld.twcore.data.preference.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in the singleton component, with no provider methods.
 */
@Module
@InstallIn(SingletonComponent::class)
class LoginPreferenceModule {

}
