/*
 * Hilt supplies these objects for the whole app. The plain Context made here is the root of most
 * other providers: Environment is built from it and the core preferences, and Environment in turn
 * feeds both CMS URL providers. Both URL providers cast the IEnvironment to the concrete
 * Environment to read cmsCdnUrl, so they rely on provideEnvironment returning that class. They are
 * unscoped, so Dagger calls them again for each injection.
 */
package com.meldalio.tworld.di

import android.app.Application
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.meldalio.tworld.cms.di.CmsABExperimentBaseUrlQualifier
import com.meldalio.tworld.cms.di.CmsBaseUrlQualifier
import com.meldalio.tworld.enviroment.Environment
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.pelvimex.authenticator.utils.ActivityLifecycleHandler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Hilt module installed in the singleton component: the application-wide context, environment,
 * base URLs and scope.
 */
@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    /**
     * Exposes the Hilt application context as an unqualified Context, so the other providers here
     * can ask for a plain Context.
     */
    @Provides
    @Singleton
    fun provideContext(@ApplicationContext context: Context): Context = context

    @Provides
    @Singleton
    fun provideEnvironment(context: Context, corePreference: ICorePreference): IEnvironment =
        Environment(context, corePreference)

    /**
     * The analytics instance comes from the application context, and the singleton scope keeps one
     * instance for the app's lifetime.
     */
    @Provides
    @Singleton
    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    @Provides
    @CmsBaseUrlQualifier
    fun providesCmsBaseUrl(environment: IEnvironment): String = (environment as Environment).cmsCdnUrl

    /**
     * Reads the same cmsCdnUrl as the base URL provider above, so both qualifiers resolve to one
     * value.
     */
    @Provides
    @CmsABExperimentBaseUrlQualifier
    fun providesCmsABExperimentBaseUrl(environment: IEnvironment): String = (environment as Environment).cmsCdnUrl

    // Coroutines here run on the IO dispatcher, named TMTAppScope; one failing child does not
    // cancel the others.
    @Provides
    @Singleton
    fun providesCoroutineScope(): CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName("TMTAppScope"))

    /**
     * Built from the Application, and as a singleton only one handler exists in this component.
     */
    @Provides
    @Singleton
    fun provideActivityLifecycleHandler(application: Application): ActivityLifecycleHandler =
        ActivityLifecycleHandler(application)
}
