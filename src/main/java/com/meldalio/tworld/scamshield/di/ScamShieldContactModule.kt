/*
 * Provides the contacts repository as an app-wide singleton, built from the application context's
 * ContentResolver and the shared dispatchers.
 */
package com.meldalio.tworld.scamshield.di

import android.content.Context
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.scamshield.data.ScamShieldContactsRepository
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class ScamShieldContactModule {

    /**
     * Using the application context keeps the singleton from holding on to an Activity.
     */
    @Provides
    @Singleton
    fun provideScamShieldContactsRepository(
        @ApplicationContext context: Context,
        dispatchers: StandardDispatchers
    ): ScamShieldContactsRepository = ScamShieldContactsRepository(context.contentResolver, dispatchers)
}
