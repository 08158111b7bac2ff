/*
 * Provides one private "syncup_preferences" file under a qualifier so it stays separate from other
 * SharedPreferences bindings. Both ISyncUpPreference and ConnectPreference are built on that
 * single instance, so they read and write the same file.
 */
package com.meldalio.tworld.connect.di

import android.content.Context
import android.content.SharedPreferences
import com.meldalio.tworld.connect.data.preference.SyncUpPreference
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
class SyncUpPreferenceModule {

    /**
     * The application context ties the file to the app rather than to a screen. MODE_PRIVATE
     * limits access to this app.
     */
    @Provides
    @Singleton
    @SyncUpPreferenceQualifier
    fun provideSyncUpSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("syncup_preferences", Context.MODE_PRIVATE)

    @Provides
    @Singleton
    fun provideISyncUpPreference(@SyncUpPreferenceQualifier sharedPreferences: SharedPreferences): ISyncUpPreference =
        SyncUpPreference(sharedPreferences)

    @Provides
    @Singleton
    fun provideConnectPreference(@SyncUpPreferenceQualifier sharedPreferences: SharedPreferences): ConnectPreference =
        ConnectPreference(sharedPreferences)
}
