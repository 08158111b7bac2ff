/*
 * Binds ILoginPreference for the singleton graph to a LoginPreference over a separate
 * "login_preferences" file. The file is provided under LoginPreferenceQualifier, which keeps it
 * apart from the unqualified SharedPreferences binding in CorePreferenceModule.
 */
package com.meldalio.tworld.twcore.data.preference.di

import android.content.Context
import android.content.SharedPreferences
import com.meldalio.tworld.twcore.data.preference.LoginPreference
import com.meldalio.tworld.twcore.data.preference.qualifiers.LoginPreferenceQualifier
import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Installed in the singleton component: the login preferences, in a file of their own.
 */
@Module
@InstallIn(SingletonComponent::class)
class LoginPreferenceModule {

    /**
     * The qualifier is what keeps this file apart from the core one; without it, SharedPreferences
     * would be bound twice in the same component.
     */
    @Provides
    @Singleton
    @LoginPreferenceQualifier
    fun provideEncryptedSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("login_preferences", Context.MODE_PRIVATE)

    /**
     * The parameter's qualifier must match the provider's; without it, the unqualified core file
     * would be injected instead.
     */
    @Provides
    @Singleton
    fun provideILoginPreferences(@LoginPreferenceQualifier sharedPreferences: SharedPreferences): ILoginPreference =
        LoginPreference(sharedPreferences)
}
