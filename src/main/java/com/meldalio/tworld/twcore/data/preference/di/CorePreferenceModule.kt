/*
 * Supplies the singleton graph with an unqualified SharedPreferences backed by the private
 * "core_preferences" file and an ICorePreference built on it, so one CorePreference and one file
 * serve the whole app.
 */
package com.meldalio.tworld.twcore.data.preference.di

import android.content.Context
import android.content.SharedPreferences
import com.meldalio.tworld.twcore.data.preference.CorePreference
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Installed in the singleton component: the app's core preferences and the file they live in.
 */
@Module
@InstallIn(SingletonComponent::class)
class CorePreferenceModule {

    /**
     * Unqualified binding: any injection point asking for plain SharedPreferences gets this file,
     * while the login file needs its qualifier.
     */
    @Provides
    @Singleton
    fun provideEncryptedSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("core_preferences", Context.MODE_PRIVATE)

    @Provides
    @Singleton
    fun provideCorePreferences(sharedPreferences: SharedPreferences): ICorePreference =
        CorePreference(sharedPreferences)
}
