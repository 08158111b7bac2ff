/*
 * Runs as an androidx.startup initializer once Resolver has built the dependency graph. It injects
 * itself, registers the injected core foreground detector for activity lifecycle callbacks, and
 * turns each mode emitted by that detector's modeSubject into an analytics event. The detector
 * instance is returned as this initializer's result.
 */
package com.meldalio.tworld.startup

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.meldalio.tworld.di.Dependencies
import com.meldalio.tworld.feature.discoverinterface.analytic.AnalyticEventHelper
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.utils.Mode
import timber.log.Timber
import javax.inject.Inject

class AppForegroundDetector:Initializer<com.meldalio.tworld.twcoreinterface.utils.AppForegroundDetector> {

    @Inject
    lateinit var foregroundDetector:com.meldalio.tworld.twcoreinterface.utils.AppForegroundDetector

    @Inject
    lateinit var mAnalyticsHelper:IAnalyticsHelper

    @Inject
    lateinit var mAnalyticsEventHelper:AnalyticEventHelper

    override fun create(context: Context): com.meldalio.tworld.twcoreinterface.utils.AppForegroundDetector {
          // Fills the three lateinit fields, so it must come first; reading any of them earlier
          // throws UninitializedPropertyAccessException.
          Dependencies.getInstance(context).injectAppForegroundDetector(this)
        // Assumes the startup context is the Application; any other Context type throws
        // ClassCastException here.
        val app = (context as Application)
        app.registerActivityLifecycleCallbacks(foregroundDetector)

        // Log an analytics event for every app lifecycle mode change
        foregroundDetector.modeSubject.subscribe({
            when(it){
                Mode.BACKGROUND -> {
                    //debug
                    mAnalyticsHelper.trackEvent("Debug Attribute",
                        "Onboarding",
                        props = mapOf("action" to "Screen Loaded",
                            "label" to "App Open",
                            "screen_name" to "App Homepage",
                            "channel" to "Experience"),
                        name = "App Moved to Background")
                }
                // Unlike the other branches, this one sends the attributes as extras with props
                // null, then refreshes the common user properties on every return to foreground.
                Mode.FOREGROUND -> {
                    //debug
                    mAnalyticsHelper.trackEvent("Debug Attribute",
                        "Onboarding",
                        props = null,
                        extras = mapOf("action" to "Screen Loaded",
                            "label" to "App Open",
                            "screen_name" to "App Homepage",
                            "channel" to "Experience"),
                        name = "App Moved to Foreground")
                    mAnalyticsEventHelper.trackUserCommonProperties()
                }
                // CLOSED is tracked as an event attribute rather than a debug attribute.
                Mode.CLOSED -> {
                    //event
                    mAnalyticsHelper.trackEvent("Event Attribute",
                        "Onboarding",
                        props = mapOf("action" to "App Icon Clicked",
                            "label" to "App Open",
                            "screen_name" to "App Homepage",
                            "channel" to "Experience"),
                        name = "App Closed Clicked")
                }
            }
        },{
            // Stream errors are only logged, never rethrown.
            Timber.e(it)
        })

        return foregroundDetector
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Resolver runs first, so the graph exists when injectAppForegroundDetector is called.
        return listOf(Resolver::class.java)
    }
}
