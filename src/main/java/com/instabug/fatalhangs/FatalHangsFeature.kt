/*
 * Starts and stops a background hang detector in response to SDK lifecycle and core events, and
 * uploads stored fatal hangs through a shared syncer. A detected hang goes through `onFatalHang`:
 * it is saved to the fatal hang cache and a sync runs right after. The `detector` field is the
 * only record of a running thread: starting needs it to be null, and every stop path interrupts it
 * and sets it back to null. Syncs are serialized by a lock, and each sync reuses the syncer kept
 * as a weak reference in the locator's map.
 */
package com.instabug.fatalhangs

import android.content.Context
import com.instabug.commons.CommonsEventListener
import com.instabug.commons.logging.logDebug
import com.instabug.fatalhangs.configuration.FatalHangConfiguration
import com.instabug.fatalhangs.di.FatalHangsLocator
import com.instabug.fatalhangs.model.FatalHang
import com.instabug.fatalhangs.sync.FatalHangSyncer
import com.instabug.fatalhangs.sync.FatalHangSyncerImpl
import com.instabug.library.Instabug
import com.instabug.library.core.InstabugCore
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.util.threading.PoolProvider
import java.lang.ref.WeakReference

internal class FatalHangsFeature : CommonsEventListener {

    private var detector: HangDetectorThread? = null

    private val commonsConfigurationsLazy = lazy { FatalHangsLocator.commonsConfigurationsLazy.value }
    private val configurationLazy = lazy { FatalHangsLocator.fatalHangConfiguration }

    /**
     * Stores before syncing so the sync can pick up the new hang; it runs on whatever thread the
     * detector calls it from.
     */
    private val onFatalHang: (FatalHang) -> Unit = { fatalHang ->
        FatalHangsLocator.fatalHangsCache.store(fatalHang, Instabug.getApplicationContext())
        syncFatalHangs()
    }

    private val reproCapturingProxyLazy = lazy { CoreServiceLocator.getReproCapturingProxy() }

    override fun onCoreEvent(sdkCoreEvent: IBGSdkCoreEvent) {
        when {
            sdkCoreEvent == IBGSdkCoreEvent.NetworkActivated -> {
                logDebug("Fatal hangs received network activated event")
                if (config.isFatalHangEnabled) {
                    syncFatalHangs()
                }
            }

            sdkCoreEvent is IBGSdkCoreEvent.ReproState -> {
                commonsConfigurationsLazy.value.reproState = sdkCoreEvent.value
                reproCapturingProxyLazy.value.evaluate(config)
            }

            // Updates the shared features before refreshing, then follows the same path as a plain
            // `Features` event.
            sdkCoreEvent is IBGSdkCoreEvent.FeaturesFetched -> {
                commonsConfigurationsLazy.value.updateFeatures(sdkCoreEvent.value)
                refreshDetection()
            }

            sdkCoreEvent is IBGSdkCoreEvent.Features -> {
                refreshDetection()
            }
        }
    }

    /**
     * Interrupting ends the detector's loop, and nulling the field lets `startDetector` create a
     * fresh thread later.
     */
    override fun onStop() {
        detector?.interrupt()
        detector = null
    }

    override fun onStart(context: Context) {
        PoolProvider.postTask {
            syncFatalHangs()
        }
    }

    override fun onResume() {
        startDetector()
    }

    override fun onPause() {
        detector?.interrupt()
        detector = null
    }

    override fun onInit(context: Context) {
        commonsConfigurationsLazy.value.loadFromCache()
        reproCapturingProxyLazy.value.evaluate(config)
    }

    private val config: FatalHangConfiguration
        get() = configurationLazy.value

    /**
     * When the feature is disabled, this also clears cached hangs on the pool executor; if that
     * executor is null, the clear is skipped.
     */
    private fun refreshDetection() {
        reproCapturingProxyLazy.value.evaluate(config)

        if (config.isFatalHangEnabled) {
            startDetector()
        } else {
            detector?.interrupt()
            detector = null
            PoolProvider.getInstance().threadPoolExecutor?.execute {
                FatalHangsLocator.fatalHangsCache.clear(Instabug.getApplicationContext())
            }
        }
    }

    private fun startDetector() {
        // Repeated calls, such as `onResume` followed by a `Features` event, never start a second
        // thread because `detector` must be null; no thread starts while no activity is started.
        if (config.isFatalHangEnabled && detector == null && InstabugCore.getStartedActivitiesCount() > 0) {
            detector = HangDetectorThread(onFatalHang).apply {
                start()
            }
        }
    }

    private fun syncFatalHangs() {
        // String literals are interned by the JVM, so this lock is shared by all code that
        // synchronizes on the same literal, and concurrent syncs run one at a time.
        synchronized("com.instabug.fatalhangs.a") {
            val syncer = synchronized(FatalHangsLocator) {
                // Reuse the cached syncer instance or create and cache a new one
                val key = FatalHangSyncer::class.toString()
                // Map entries are weak references, so a syncer may be collected between calls and
                // is then recreated here.
                var instance = FatalHangsLocator.getIfAvailable(key)
                if (instance == null) {
                    instance = FatalHangSyncerImpl()
                    FatalHangsLocator.objectsMap[key] = WeakReference(instance)
                }
                instance as FatalHangSyncer
            }
            syncer.sync()
        }
    }
}
