/*
 * Builds the engine's dependencies from the Application: four system services fetched through
 * getSystemService, the fused location client, a preferences wrapper, a repository, and the engine
 * itself. The engine is assembled from the repository, the preferences and the alarm manager.
 * Every provider here is @Singleton in SingletonComponent, so Hilt calls each one at most once per
 * process and reuses the result. The engine therefore works with the same SharedPreferencesManager
 * and DataRepository objects as anything else that injects them.
 */
package com.garnolia.backgroundengine

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.BatteryManager
import android.os.PowerManager
import com.garnolia.backgroundengine.backgroundappengine.BackgroundAppEngineDataProvider
import com.garnolia.backgroundengine.backgroundappengine.BackgroundAppEngineProvider
import com.garnolia.backgroundengine.managers.SharedPreferencesManager
import com.garnolia.backgroundengine.repository.DataRepository
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The engine's system services, its preferences, its data repository and the engine itself, one
 * instance each for the application.
 */
@Module
@InstallIn(SingletonComponent::class)
object EngineProviders {

    /**
     * getSystemService returns a platform Object, so the cast assumes that a non-null AlarmManager
     * exists for this service name; the next three providers follow the same pattern.
     */
    @Provides
    @Singleton
    fun providesAlarmManager(application: Application): AlarmManager =
        application.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    @Provides
    @Singleton
    fun providesBatteryManager(application: Application): BatteryManager =
        application.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

    @Provides
    @Singleton
    fun providesNotificationManager(application: Application): NotificationManager =
        application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Provides
    @Singleton
    fun providesPowerManager(application: Application): PowerManager =
        application.getSystemService(Context.POWER_SERVICE) as PowerManager

    /**
     * The client is built from the Application rather than an Activity, so the single instance is
     * not tied to any screen.
     */
    @Provides
    @Singleton
    fun providesFusedLocationProviderClient(application: Application): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(application)

    @Provides
    @Singleton
    fun providesSharedPreference(application: Application): SharedPreferencesManager =
        SharedPreferencesManager(application)

    /**
     * DataRepository takes no context here; its start, stop and getDataFlow calls receive the
     * Application as an argument instead.
     */
    @Provides
    @Singleton
    fun providesDataRepository(): DataRepository = DataRepository()

    /**
     * Returns the interface type, so injectors see only BackgroundAppEngineProvider; the arguments
     * come from the providers above plus the Application that Hilt supplies.
     */
    @Provides
    @Singleton
    fun providesBackgroundAppEngine(
        application: Application,
        dataRepository: DataRepository,
        sharedPreferencesManager: SharedPreferencesManager,
        alarmManager: AlarmManager
    ): BackgroundAppEngineProvider =
        BackgroundAppEngineDataProvider(application, dataRepository, sharedPreferencesManager, alarmManager)
}
