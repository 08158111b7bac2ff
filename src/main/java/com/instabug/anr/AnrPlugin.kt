/*
 * Runs the thread-based ANR detector only on the legacy path, meaning below Android R or when
 * ANR-V2 is disabled in configurations, and drives it from SDK lifecycle callbacks and core
 * events. detectorThread is the one piece of mutable state: startDetectorThread creates a thread
 * only while it is null, so onStop, onReset and feature changes clear it to allow a later restart.
 * Incidents from the thread come back through onAnr, which caches them and starts the network
 * manager.
 */
package com.instabug.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import app.callbacks.DispatchRunnable3
import app.callbacks.IndexedRunnable
import app.callbacks.MaintenanceTask
import com.instabug.anr.cache.AnrCache
import com.instabug.anr.di.AnrServiceLocator
import com.instabug.anr.model.AnrIncident
import com.instabug.anr.model.AnrIncident.AnrIncidentFactory
import com.instabug.anr.network.AnrNetworkManager
import com.instabug.commons.CommonsEventListener
import com.instabug.commons.configurations.FeaturesConfigHolder
import com.instabug.library.Instabug
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.threading.PoolProvider
import com.instabug.library.visualusersteps.ReproCapturingProxy

internal class AnrPlugin : CommonsEventListener, AnrListener {

    private var detectorThread: AnrDetectorThread? = null

    private val featuresConfigHolder by lazy {
        AnrServiceLocator.anrDefaultConfigurations as FeaturesConfigHolder
    }
    /**
     * Both configuration objects are resolved through the service locator on first use, not at
     * construction.
     */
    private val anrConfigurations by lazy { AnrServiceLocator.anrConfigurations() }
    private val reproProxy: ReproCapturingProxy by lazy { CoreServiceLocator.getReproCapturingProxy() }

    override fun onWake() {
        InstabugSDKLogger.d("IBG-CR", "Waking ANR plugin delegate")
        if (isAnrV2Supported().not()) {
            // Not needed in case of ANR-V2
            startDetectorThread()
        }
    }

    override fun onStart(context: Context) {
        if (isAnrV2Supported().not()) {
            // Not needed in case of ANR-V2
            PoolProvider.postTask(IndexedRunnable(this, 20))
        }
    }

    override fun onStop() {
        if (isAnrV2Supported().not()) {
            // Not needed in case of ANR-V2
            detectorThread?.interrupt()
            detectorThread = null
        }
    }

    override fun onCoreEvent(sdkCoreEvent: IBGSdkCoreEvent) {
        when (sdkCoreEvent) {
            IBGSdkCoreEvent.NetworkActivated -> {
                if (configurations().isAnrAvailable()) {
                    // The maintenance task is posted only when ANR reporting is available in
                    // configurations.
                    PoolProvider.postTask(MaintenanceTask(3))
                }
            }
            is IBGSdkCoreEvent.FeaturesFetched -> {
                PoolProvider.postTask(DispatchRunnable3(7, this, sdkCoreEvent.payload))
            }
            is IBGSdkCoreEvent.Features -> onFeaturesChanged()
            is IBGSdkCoreEvent.ReproState -> {
                // The payload is applied to the features holder before the repro proxy
                // re-evaluates against the configurations.
                featuresConfigHolder.applyReproState(sdkCoreEvent.payload)
                reproProxy.evaluate(configurations())
            }
        }
    }

    override fun onReset() {
        // Unlike onStop, this drops the reference without interrupting the thread.
        if (isAnrV2Supported().not()) {
            // Not needed in case of ANR-V2
            detectorThread = null
        }
    }

    override fun onAnr(incident: AnrIncident) {
        // Each incident reported by the detector starts at attempt one and is stored in the cache
        // before the network manager is started to send it.
        incident.attemptCount = 1
        AnrCache.insert(incident)
        AnrNetworkManager.getInstance().start()
    }

    override fun onAppReady(context: Context) {
        reproProxy.evaluate(configurations())
        featuresConfigHolder.handleAppReady()
    }

    /**
     * Both conditions must hold: on API 29, for example, this returns false even with V2 enabled,
     * so the detector thread path is used.
     */
    fun isAnrV2Supported() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && configurations().isAnrV2Enabled()

    fun configurations() = anrConfigurations

    fun onFeaturesChanged() {
        reproProxy.evaluate(configurations())
        // When the V2 path becomes supported or ANRs become unavailable, a running detector is
        // interrupted and cleared.
        if (isAnrV2Supported().not() && configurations().isAnrAvailable()) {
            startDetectorThread()
        } else {
            detectorThread?.interrupt()
            detectorThread = null
        }
    }

    fun startDetectorThread() {
        // Only start when no thread runs yet and this app's process is in the foreground
        val startAnrThread = detectorThread == null && configurations().isAnrAvailable() &&
                Instabug.getApplicationContext()?.run {
                    val manager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                    // The process must be listed as foreground and its name must equal the package
                    // name; an empty or null process list fails the check.
                    manager?.runningAppProcesses
                        ?.takeIf { it.isNotEmpty() }
                        ?.find { it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && it.processName == packageName }
                } != null

        // The SDK must also be enabled, and this is checked after the process test.
        if (startAnrThread && Instabug.isEnabled()) {
            detectorThread = AnrDetectorThread(this, AnrIncidentFactory(), AnrTrigger()).apply {
                start()
            }
        }
    }
}
