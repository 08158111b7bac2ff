/*
 * Creates the private "scam_shield_preferences" file and wraps it in ScamShieldPreference, which
 * is then provided as the app-wide IScamShieldPreference.
 */
package com.meldalio.tworld.scamshield.di

import android.content.Context
import android.content.SharedPreferences
import com.meldalio.tworld.scamshield.data.sharedPreference.ScamShieldPreference
import com.meldalio.tworld.scamshieldinterface.models.preferences.IScamShieldPreference
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class ScamShieldPreferenceModule {

    /**
     * The qualifier keeps this SharedPreferences apart from any other SharedPreferences binding in
     * the graph.
     */
    @Provides
    @Singleton
    @ScamShieldPreferenceQualifier
    fun provideScamShieldSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("scam_shield_preferences", Context.MODE_PRIVATE)

    /**
     * Needs the qualified instance, so the wrapper always reads and writes the scam-shield file.
     */
    @Provides
    @Singleton
    fun provideScamShieldPreference(@ScamShieldPreferenceQualifier preferences: SharedPreferences): IScamShieldPreference =
        ScamShieldPreference(preferences)
}
