/*
 * Drives foreground analytics and connection events from the process lifecycle. initialize() seeds
 * the shared trace, activation and launch IDs and sets up analytics, then registers this observer
 * only when lifecycle events are enabled. ON_CREATE sets appCreated, which the next ON_START reads
 * to tell a fresh process start from a return to foreground before clearing it. ON_START sets
 * launchId and foregroundStartTime, and ON_STOP reads both to report how long the app stayed in
 * the foreground.
 */
package com.valsaro.commonssdk.utils

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.analyticssdk.sdk.activationid.TraceId
import com.valsaro.pr.analyticssdk.sdk.event.TmoAnalyticsSdk
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.valsaro.pr.analyticssdk.utils.AnalyticsPrefs
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk
import com.valsaro.pr.connectionsdk.sdk.CreateEndEventCallable
import com.valsaro.pr.connectionsdk.sdk.CreateStartEventCallable
import java.util.UUID

class AppLifeCycle : LifecycleEventObserver {
    /**
     * Replaced on every ON_START; ON_STOP reports it through toString, which gives "null" before
     * any start.
     */
    var launchId: UUID? = null
    /**
     * True only between ON_CREATE and the following ON_START.
     */
    private var appCreated = false
    /**
     * Fixed for this observer's lifetime and sent with every foreground start and stop event,
     * unlike the TraceId singleton value that initialize and ON_CREATE replace.
     */
    private val traceId: UUID = UUID.randomUUID()
    /**
     * Epoch millis that ON_STOP subtracts from the current time to get the foreground duration.
     */
    private var foregroundStartTime: Long = 0


    companion object {

        // Returns the stored first launch time and resets it to 0
        @JvmStatic
        fun consumeFirstLaunchTime(): Long {
            val applicationContext = AsdkContextProvider.getContext()
            val prefs = applicationContext.getSharedPreferences("ANALYTICS_LAUNCH", Context.MODE_PRIVATE)
            val launchTime = prefs.getLong("first_launch_time", 0)
            // apply() updates the in-memory preferences at once, so a second call returns 0 even
            // before the disk write completes.
            prefs.edit().putLong("first_launch_time", 0)
                .apply()
            return launchTime
        }
    }

    /**
     * Registering late still delivers catch-up events up to the current state, so ON_CREATE and
     * ON_START arrive even when this runs after startup.
     */
    fun initialize() {
        val context = AsdkContextProvider.getContext()
        // One value becomes the trace ID, the connection launch ID and the activation ID.
        val appInstallUuid:UUID = UUID.randomUUID()
        TraceId.getInstance().traceId = appInstallUuid
        ConnectionSdk.setLaunchId(appInstallUuid.toString())
        AnalyticsPrefs.init(context)
        ActivationId.getInstance().activationUuid = appInstallUuid
        TmoAnalyticsSdk.initialize(context)
        // When lifecycle events are disabled, analytics setup above still happens; only the
        // observer is skipped.
        if (!RunTimeVariables.getInstance().isLifeCycleEventsEnabled())
            return

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // Both singleton IDs get new random values, distinct from the one set in
                // initialize.
                TraceId.getInstance().traceId = UUID.randomUUID()
                ActivationId.getInstance().activationUuid = UUID.randomUUID()
                // Only the first creation writes a first launch time; later ones keep it.
                if (AnalyticsPrefs.getFirstLaunchTime() == 0L) {
                    AnalyticsPrefs.saveFirstLaunchTime()
                }
                appCreated = true
            }
            Lifecycle.Event.ON_START -> {
                AnalyticsPrefs.saveLastLaunchTime()
                this.launchId = UUID.randomUUID()

                // The flag is read before it is cleared, so a fresh start sends true and keeps the
                // ON_CREATE activation ID, while a return sends false and makes launchId the
                // activation ID.
                if (appCreated) {
                    TmoAnalytics.foregroundStartEvent(this.traceId,this.appCreated)
                        .componentId(AppLifeCycle::class.java.getName())
                        .build()

                    // Clearing here sends every later ON_START without a new ON_CREATE to the else
                    // branch.
                    appCreated = false
                } else {
                    ActivationId.getInstance().activationUuid = launchId!!
                    TmoAnalytics.foregroundStartEvent(this.traceId, this.appCreated)
                        .componentId(AppLifeCycle::class.java.getName())
                        .build()
                }

                // A nonzero stored time replaces the connection start event: stored 1000 and
                // ON_STOP at 5000 report 4000; the next ON_START reads 0, sends a start event and
                // uses the current time.
                val firstLaunchTime = consumeFirstLaunchTime()
                if (firstLaunchTime == 0L) {
                    val startEvent = CreateStartEventCallable(AppLifeCycle::class.java.canonicalName, launchId.toString())
                    startEvent.call()
                    foregroundStartTime = System.currentTimeMillis()
                } else {
                    foregroundStartTime = firstLaunchTime
                }
            }
            Lifecycle.Event.ON_STOP -> {
                TmoAnalytics.foregroundStopEvent(this.traceId)
                    .componentId(AppLifeCycle::class.java.getName())
                    .build()

                // Duration is now minus foregroundStartTime, computed at the moment of the stop.
                CreateEndEventCallable(AppLifeCycle::class.java.canonicalName,
                    1200,
                    launchId.toString(),
                    System.currentTimeMillis() - foregroundStartTime)
                        .call()

            }
            // Pause, resume, destroy and any-event notifications are ignored.
            Lifecycle.Event.ON_PAUSE -> {
            }
            Lifecycle.Event.ON_RESUME -> {
            }
            Lifecycle.Event.ON_DESTROY -> {
            }
            Lifecycle.Event.ON_ANY -> {
            }
        }
    }


}
