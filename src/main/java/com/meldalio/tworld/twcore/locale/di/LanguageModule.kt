/*
 * Binds LanguageChangeReceiverSubject and LanguageService in Hilt's singleton component. Because
 * the subject is scoped as a singleton, the instance passed into provideLanguageService is the
 * same one every other injection point receives. The service is built once, so its instance state
 * lives for the whole process.
 */
package com.meldalio.tworld.twcore.locale.di

import android.content.Context
import com.meldalio.tworld.cmsinterface.ILanguagePreferences
import com.meldalio.tworld.twcore.locale.LanguageChangeReceiverSubject
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * One language service and one change subject for the whole app.
 */
@Module
@InstallIn(SingletonComponent::class)
class LanguageModule {

    @Provides
    @Singleton
    fun provideLanguageChangeReceiverSubject(): LanguageChangeReceiverSubject = LanguageChangeReceiverSubject()

    /**
     * Hilt supplies the context, preferences and environment from other bindings in the graph.
     */
    @Provides
    @Singleton
    fun provideLanguageService(
        context: Context,
        languagePreferences: ILanguagePreferences,
        languageChangeReceiverSubject: LanguageChangeReceiverSubject,
        environment: IEnvironment
    ): LanguageService = LanguageService(context, languagePreferences, languageChangeReceiverSubject, environment)
}
