/*
 * Sets up the process at startup and reacts to the whole app moving between foreground and
 * background. onCreate records build and device info and registers the feedback, messaging and
 * Radar services. It then starts analytics and init work on coroutine scopes.
 * ProcessLifecycleOwner sends app-wide events to onStateChanged, which updates foreground status
 * and, after a pause, issues a new child session id and forces a token refresh when
 * isRefreshNeeded allows it.
 */
package com.valsaro.tuesdays.di

import android.os.Build

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration

import analytics.AnalyticHelper

import app.ApptentiveRegisterCallback
import app.BaseTMTApplication
import app.ImageLoaderInitializer

import apptentive.com.android.feedback.Apptentive
import apptentive.com.android.feedback.ApptentiveConfiguration

import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.TMTSession
import com.valsaro.tmtcore.models.appconfig.AppConfig
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.IApiForceToRefresh
import com.valsaro.tmtcore.util.TMTGlobalInfo
import com.valsaro.tmtmessages.AirshipAutopilot
import com.urbanairship.UAirship

import device.RootDetection

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.LogTree

import n7.f_2
import n7.g_2
import n7.h_2
import n7.i_2

import network.TMTGlobalNetworkHandler

import p7.c0_2
import p7.d0_2
import p7.t_2

import radar.RadarAnalytics
import radar.TMTRadarReceiver

import timber.log.Timber

import tracking.AnalyticsTracker
import tracking.EventTracker

import work.AppWorkerFactory

/**
 * Registered as the process lifecycle observer, so onStateChanged sees pause and resume for the
 * whole app, not for each activity.
 */
class TMTApplication : BaseTMTApplication(), 
LifecycleEventObserver,
h_2,
Configuration.Provider,
IApiForceToRefresh {

    /**
     * Set only by ON_PAUSE and cleared by the resume coroutine, so a resume with no pause before
     * it keeps the current child session id.
     */
    private var wasPaused = false
    @Inject
    lateinit var tmtGlobalInfo: TMTGlobalInfo
    @Inject
    lateinit var coreUtil: CoreUtility

    @Inject
    lateinit var radarAnalytics: AnalyticsTracker

    @Inject
    lateinit var logTree: LogTree

    /**
     * Read by isRefreshNeeded; while it is null, the throttle check falls through to a timer of 0.
     */
    private var appConfig: AppConfig? = null
    @Inject
    lateinit var appConfigPreferences: AppConfigPreferences

    @Inject
    lateinit var tmtRadarReceiver: TMTRadarReceiver


    @Inject
    lateinit var firebaseTracker: AnalyticsTracker

    @Inject
    lateinit var workerFactory: AppWorkerFactory


    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var analyticHelper: AnalyticHelper

    @Inject
    lateinit var tmtGlobalNetworkHandler: TMTGlobalNetworkHandler

    @Inject
    lateinit var appApiMonitor: AppApiMonitor


    override fun onCreate() {
        // Each lateinit field must be set before its first read below, or Kotlin throws
        // UninitializedPropertyAccessException.
        super.onCreate()

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Planted before any later Timber call in this method, so those calls reach logTree.
        Timber.plant(logTree)

        tmtGlobalInfo.appBuildInfo.apply {
            this.flavor = "production"
            this.buildName = "14554"
            this.versionName = "7.1.6"
            // Theme, developer mode and root status are read once, here at process start.
            this.deviceThemeMode = coreUtil.getDeviceThemeMode()
            this.developerMode = coreUtil.isDeveloperModeEnabled()
            this.deviceRooted = RootDetection.isDeviceRooted()
        }

        val apptentiveConfig = ApptentiveConfiguration(
            "YOUR_APPTENTIVE_KEY",
            "YOUR_APPTENTIVE_SIGNATURE"
        )
        Apptentive.register(this@TMTApplication, apptentiveConfig, ApptentiveRegisterCallback)

        // Create Autopilot instance and takeOff
        val autopilot = AirshipAutopilot(firebaseTracker, tmtGlobalInfo)
        // The same autopilot builds the options and is passed with them to takeOff.
        val options = autopilot.createAirshipConfigOptions(this)

        UAirship.takeOff(this, options, autopilot)

        // Initialize Radar
        val radar = radarAnalytics as RadarAnalytics
        val receiver = tmtRadarReceiver
        // The try covers only the calls inside it; the RadarAnalytics cast just above it sits
        // outside, so a ClassCastException there leaves onCreate uncaught.
        try {
            zn.a_2.f(
                radar.context,
                "YOUR_RADAR_PUBLISHABLE_KEY",
                receiver
            )

            // A session of another type, or a null value, fails this cast, and the handler below
            // catches and logs the exception.
            var participantKey = (radar.globalInfo.appTokenInfo.value as TMTSession).participantKey

            // With a null key, zn.a_2.i is skipped, and the zn.a_2.f call above still stands.
            if (participantKey != null) {
                Timber.m(radar.logTag)
                Timber.b("participant key: $participantKey")
                zn.a_2.i(participantKey)
            }
        } catch (ex: Exception) {
            Timber.d(ex)
        }

        // Neither launch is joined, so onCreate does not wait for analyticHelper.initialize or
        // init(applicationContext) to finish.
        analyticHelper.globalInfo.coroutineScope.launch(Dispatchers.b) {
            analyticHelper.initialize()
        }
        tmtGlobalInfo.coroutineScope.launch {
            init(applicationContext)
        }

    }

    /**
     * g_2.a_2 makes a builder from the application context, and the registry list e is filled in a
     * fixed order. The registry result and an f_2 wrapping ImageLoaderInitializer are then set on
     * the builder, and builder.a() returns the result.
     */
    override fun h(): i_2 {
        val builder = g_2.a_2(applicationContext)
        val registryBuilder = n7.a_2.a_3()
        val decoders = registryBuilder.e
        // The first decoder depends on the platform version
        if (Build.VERSION.SDK_INT >= 28) {
            decoders.add(t_2.a_2())
        } else {
            decoders.add(p7.m_2.a_2())
        }

        // On API 30 the list ends as t_2, c0_2(0), d0_2; on API 26 it ends as p7.m_2, c0_2(0),
        // d0_2.
        decoders.add(c0_2.a_2(0))
        decoders.add(d0_2.a_2())
        builder.d = registryBuilder.c()
        builder.c = f_2(ImageLoaderInitializer(this))
        return builder.a()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        // Only ON_PAUSE and ON_RESUME do work; every other event is just logged.
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                wasPaused = true
                tmtGlobalInfo.updateForegroundStatus(false)
            }
            Lifecycle.Event.ON_RESUME -> {
                // Foreground status changes at once, before the coroutine below runs.
                tmtGlobalInfo.updateForegroundStatus(true)

                // wasPaused is read and cleared inside this coroutine, and it is cleared even when
                // no refresh happens.
                tmtGlobalInfo.coroutineScope.launch {
                    if (wasPaused) {
                        tmtGlobalInfo.updateChildSessionId(UUID.randomUUID().toString())

                        if (isRefreshNeeded()) {
                            tmtGlobalNetworkHandler.forceTokenRefresh()
                            // The refresh time is stored under "APP_CONFIG", the key
                            // isRefreshNeeded checks, so the next resume measures from this
                            // refresh.
                            appApiMonitor.updateLastRefreshTime("APP_CONFIG")
                        }
                    }

                    wasPaused = false
                }
            }
            Lifecycle.Event.ON_ANY -> {
                Timber.b("This $event was not handled")
            }
            else -> {
                Timber.b("This $event was not handled")
            }
        }
    }

    override fun isRefreshNeeded(): Boolean {

        // Only an explicit enabled == false skips the timer. A null appConfig, apiThrottle or
        // enabled gives null == false, which is false.
        if (appConfig?.apiThrottle?.enabled == false) {
            return true
        }

        // Example: with no config value, a timer of 0 is passed for "APP_CONFIG".
        val timer = appConfig?.apiThrottle?.config?.config ?: 0
        return appApiMonitor.isTimerExpired(
            "APP_CONFIG",
            timer
        )
    }

    /**
     * WorkManager builds workers through workerFactory when it takes its configuration from this
     * provider.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()


}
