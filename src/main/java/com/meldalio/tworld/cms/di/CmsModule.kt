/*
 * Wires the CMS graph as app-wide singletons. The two API clients differ only in the qualified
 * base URL they receive, and the repository takes both along with the two preference views. MQTT
 * settings are derived from whatever config the repository holds when they are injected.
 */
package com.meldalio.tworld.cms.di

import android.content.Context
import com.meldalio.tworld.cms.data.CmsRepository
import com.meldalio.tworld.cms.data.remote.CmsApiClient
import com.meldalio.tworld.cms.preferences.CmsPreferences
import com.meldalio.tworld.cmsinterface.ICmsPreferences
import com.meldalio.tworld.cmsinterface.ILanguagePreferences
import com.meldalio.tworld.cmsinterface.data.MqttSettings
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Installed in SingletonComponent: the CMS clients, its preferences and the repository over them.
 */
@Module
@InstallIn(SingletonComponent::class)
class CmsModule {

    /**
     * This is the unqualified binding, built on the CmsBaseUrlQualifier URL, so injecting
     * CmsApiClient without a qualifier gets this instance.
     */
    @Provides
    @Singleton
    fun providesCmsApiClient(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        @CmsBaseUrlQualifier baseUrl: String
    ): CmsApiClient = CmsApiClient(retrofitBuilder, okHttpClient, baseUrl)

    /**
     * It is qualified at both ends so the experiment client never collides with the main binding
     * of the same type.
     */
    @Provides
    @Singleton
    @CmsABExperimentBaseUrlQualifier
    fun providesCmsABExperimentApiClient(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        @CmsABExperimentBaseUrlQualifier baseUrl: String
    ): CmsApiClient = CmsApiClient(retrofitBuilder, okHttpClient, baseUrl)

    // Both preference bindings read and write the same file.
    @Provides
    @Singleton
    fun provideCmsPreferences(@ApplicationContext context: Context): ICmsPreferences =
        CmsPreferences(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE))

    /**
     * This is a second CmsPreferences instance, but Android returns the same SharedPreferences
     * object for the same name, so writes through either view are seen by both.
     */
    @Provides
    @Singleton
    fun provideILanguagePreferences(@ApplicationContext context: Context): ILanguagePreferences =
        CmsPreferences(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE))

    /**
     * The two clients are passed by position, main first, so swapping the qualifiers here would
     * swap them inside the repository.
     */
    @Provides
    @Singleton
    fun provideCmsRepository(
        cmsApiClient: CmsApiClient,
        @CmsABExperimentBaseUrlQualifier abExperimentApiClient: CmsApiClient,
        cmsPreferences: ICmsPreferences,
        languagePreferences: ILanguagePreferences,
        environment: IEnvironment
    ): ICmsRepository =
        CmsRepository(cmsApiClient, abExperimentApiClient, cmsPreferences, languagePreferences, environment)

    /**
     * The MQTT settings of the loaded configuration; disabled while it names none.
     */
    @Provides
    fun providesMqttSettings(cmsRepository: ICmsRepository): MqttSettings =
        cmsRepository.getCmsConfig()?.central?.mqtt
            ?: MqttSettings(false, null, null, null, null, null, 0, null)

    companion object {
        // Both preference providers share this name, so renaming it leaves earlier stored CMS data
        // unread.
        private const val PREFERENCES_NAME = "cms_preferences"
    }
}
