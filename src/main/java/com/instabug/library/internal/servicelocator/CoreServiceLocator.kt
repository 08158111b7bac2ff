/*
 * Builds the SDK's shared services and hands them out, mostly as Kotlin lazy values that are
 * created on first access and then reused. The lazies form a dependency chain. The data watcher
 * pulls in the data hub, which pulls in both data stores, and the repro proxies pull in the
 * ordered executor and the screenshot cache directory. Most work is routed to the pool's ordered
 * executor, while shared preferences are opened on one named single-thread executor. The mutable
 * invocationManager field decides whether, and with which listener, the screen capture registrar
 * is created.
 */
package com.instabug.library.internal.servicelocator

import android.content.Context
import android.os.Build
import com.instabug.library.Instabug
import com.instabug.library.R
import com.instabug.library.WatchableSpansCacheDirectory
import com.instabug.library.core.eventbus.ActivityLifecycleSubscriberImpl
import com.instabug.library.core.eventbus.DefaultActivityLifeCycleEventHandler
import com.instabug.library.diagnostics.nonfatals.NonFatalsLogger
import com.instabug.library.interactionstracking.DefaultUINodesTracker
import com.instabug.library.interactionstracking.UINodeTransformer
import com.instabug.library.interactionstracking.defaultUINodeTransformer
import com.instabug.library.internal.sharedpreferences.SharedPreferencesReader
import com.instabug.library.internal.storage.AttachmentManager
import com.instabug.library.invocation.InvocationManagerContract
import com.instabug.library.invocation.invoker.screenshotcaptorregistery.ScreenCaptureCallbackRegistrar
import com.instabug.library.invocation.invoker.screenshotcaptorregistery.ScreenCaptureListener
import com.instabug.library.invocation.invoker.screenshotcaptorregistery.ScreenCaptureRegistrar
import com.instabug.library.logscollection.DataWatcher
import com.instabug.library.logscollection.DefaultDataWatcher
import com.instabug.library.logscollection.LogsHandlersSynchronizer
import com.instabug.library.networkDiagnostics.caching.NetworkDiagnosticsCache
import com.instabug.library.networkDiagnostics.configuration.NetworkDiagnosticsEnabledChecker
import com.instabug.library.networkDiagnostics.manager.NetworkDiagnosticsManagerImpl
import com.instabug.library.performanceclassification.DevicePerformanceClassHelper
import com.instabug.library.datahub.DataHubDirectory
import com.instabug.library.datahub.DataHubReceiver
import com.instabug.library.datahub.DataStoreLogsHandler
import com.instabug.library.datahub.DefaultDataHub
import com.instabug.library.datahub.LargeDataStore
import com.instabug.library.datahub.SmallDataStore
import com.instabug.library.datahub.StoreLimit
import com.instabug.library.screenshot.analytics.CommonAnalyticsCollector
import com.instabug.library.screenshot.analytics.ScreenShotAnalyticsMapper
import com.instabug.library.screenshot.instacapture.CompositeViewCaptor
import com.instabug.library.screenshot.instacapture.DefaultViewCaptors
import com.instabug.library.screenshot.instacapture.ScreenshotCaptureDefaults
import com.instabug.library.screenshot.instacapture.TransRequest
import com.instabug.library.screenshot.instacapture.ViewCaptor
import com.instabug.library.screenshot.subscribers.ScreenshotsAnalyticsEventBus
import com.instabug.library.tracking.ActivityLifecycleTracker
import com.instabug.library.tracking.IBGComposeLifeCycleMonitor
import com.instabug.library.tracking.TrackingHelper
import com.instabug.library.tracking.TrackingManager
import com.instabug.library.tracking.TrackingStore
import com.instabug.library.util.LimitConstraintsApplierImpl
import com.instabug.library.util.threading.OrderedExecutor
import com.instabug.library.util.threading.PoolProvider
import com.instabug.library.util.threading.ReturnableSingleThreadExecutor
import com.instabug.library.visualusersteps.CompositeReproCapturingProxy
import com.instabug.library.visualusersteps.DefaultReproStepsCapturingProxy
import com.instabug.library.visualusersteps.DefaultScreenshotsCapturingProxy
import com.instabug.library.visualusersteps.ReproCapturingProxy
import com.instabug.library.visualusersteps.ReproScreenshotsCacheDirectory
import com.instabug.library.visualusersteps.ReproStepsCapturingProxy
import com.instabug.library.visualusersteps.VisualUserSteps

/**
 * Holds the lazily created core dependencies and factories of the SDK.
 */
internal object CoreServiceLocator {

    val lazyTrackingStore = lazy { TrackingStore() }
    /**
     * Shares the single TrackingStore with the Compose monitor below, so both trackers record into
     * the same store.
     */
    val lazyActivityLifecycleTracker = lazy { ActivityLifecycleTracker(trackingStore = lazyTrackingStore.value) }
    /**
     * The block reads reproStepsCapturingProxy, which is declared further down. This only works
     * because the block runs on first access, after the object's fields are initialized.
     */
    val lazyComposeLifeCycleMonitor =
        lazy {
            IBGComposeLifeCycleMonitor(
                trackingStore = lazyTrackingStore.value,
                proxy = reproStepsCapturingProxy
            )
        }

    fun getActivityLifecycleTracker(): ActivityLifecycleTracker = lazyActivityLifecycleTracker.value

    val lazyTrackingHelper = lazy { TrackingHelper() }


    /**
     * These view ids belong to the SDK's own UI.
     */
    val instabugViewIds: IntArray = intArrayOf(
        R.id.instabug_decor_view,
        R.id.instabug_extra_screenshot_button,
        R.id.instabug_floating_button,
        R.id.instabug_in_app_notification,
        R.id.instabug_intro_dialog
    )

    /**
     * Creates a preference property backed by the "instabug" shared preferences.
     */
    @JvmStatic
    fun <T> createPreferencesProperty(defaultValue: T, key: String): SharedPreferencesProperty<T> {
        return SharedPreferencesProperty(key, defaultValue)
    }

    /**
     * Creates a preference property from a key and default value pair.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> createPreferencesProperty(keyValue: Pair<String, T>): SharedPreferencesProperty<T> {
        // The pair is read as key first and default second, so Pair("flag", false) becomes
        // createPreferencesProperty(false, "flag").
        return createPreferencesProperty(keyValue.second, keyValue.first)
    }

    fun createActivityLifecycleSubscriber(eventHandler: DefaultActivityLifeCycleEventHandler): ActivityLifecycleSubscriberImpl {
        return ActivityLifecycleSubscriberImpl(eventHandler)
    }

    fun createScreenshotCaptorSet(): CompositeViewCaptor {
        // A linked set keeps insertion order, so TransRequest always comes first and the default
        // captors follow. Any default captor equal to one already present is dropped. Each call
        // builds a new composite.
        return CompositeViewCaptor(
            linkedSetOf<ViewCaptor>(TransRequest)
                .also { captors ->
                    captors.addAll(DefaultViewCaptors.captors)
                }
        )
    }

    fun getDataWatcher(): DataWatcher {
        return lazyDataWatcher.value
    }

    val lazyCommonAnalyticsCollector: Lazy<CommonAnalyticsCollector> = lazy { CommonAnalyticsCollector() }

    val lazyScreenshotsAnalyticsEventBus = lazy { ScreenshotsAnalyticsEventBus }

    val lazyReproCapturer: Lazy<DefaultScreenshotsCapturingProxy> =
        lazy {
            DefaultScreenshotsCapturingProxy(
                watchableSpansCacheDirectory,
                orderedExecutor
            )
        }

    @JvmStatic
    fun getSharedPreferences(
        context: Context,
        name: String
    ): SharedPreferencesReader? {
        // Opening the reader is serialized on the named "SharedPrefs" executor. The reader comes
        // back from executeAndGet, or null if none was produced.
        val sharedPreferences = getSharedPrefsExecutor().executeAndGet { SharedPreferencesReader(context, name) }
        if (sharedPreferences == null) {
            // A null result is reported as a non-fatal rather than thrown, and the null still
            // reaches the caller, who must handle it.
            NonFatalsLogger.reportNonFatal(0, "Trying to access sharedPref while being NULL", NullSharedPreferencesException())
        }
        return sharedPreferences
    }

    @JvmStatic
    fun createLimitConstraintsApplier(): LimitConstraintsApplierImpl {
        // Each call builds a new applier with its own DevicePerformanceClassHelper, so the two
        // data stores do not share one.
        return LimitConstraintsApplierImpl(
            DevicePerformanceClassHelper()
        )
    }
    /**
     * The executor is looked up on every read rather than stored, so it always reflects what
     * PoolProvider currently returns.
     */
    val orderedExecutor: OrderedExecutor
        get() = PoolProvider.getInstance().orderedExecutor

    /**
     * Combines the repro-steps proxy and the screenshots proxy in that list order. Creating it
     * forces both of their lazies.
     */
    val lazyReproCapturingProxy: Lazy<CompositeReproCapturingProxy> =
        lazy { CompositeReproCapturingProxy(listOf(reproStepsCapturingProxy, lazyReproCapturer.value)) }

    @JvmStatic
    val reproCapturingProxy: ReproCapturingProxy
        get() = lazyReproCapturingProxy.value

    val watchableSpansCacheDirectory: WatchableSpansCacheDirectory
        get() = lazyWatchableSpansCacheDirectory.value

    val lazyReproStepsCapturingProxy: Lazy<DefaultReproStepsCapturingProxy> =
        lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DefaultReproStepsCapturingProxy(VisualUserSteps.getInstance(), orderedExecutor)
        }

    val reproStepsCapturingProxy: ReproStepsCapturingProxy
        get() = lazyReproStepsCapturingProxy.value

    /**
     * The directory takes function references rather than values, so the application context and
     * attachment directory are resolved when it uses them, not at creation.
     */
    val lazyWatchableSpansCacheDirectory =
        lazy {
            ReproScreenshotsCacheDirectory(
                orderedExecutor,
                Instabug::getApplicationContext,
                AttachmentManager::getAttachmentInternalDirectory
            )
        }

    @JvmStatic
    fun getSharedPrefsExecutor(): ReturnableSingleThreadExecutor {
        return PoolProvider.getReturnableSingleThreadExecutor(SHARED_PREFS_EXECUTOR_NAME)
    }

    /**
     * This and invocationManager start as null and can be reassigned from Java because they are
     * plain fields.
     */
    @JvmField
    var lifecycleTracker: TrackingManager? = null

    @JvmField
    var invocationManager: InvocationManagerContract? = null

    internal val lazyUserInfo = lazy { com.instabug.library.user.UserInfoProvider() }

    val lazyUserSessionManager = lazy { com.instabug.library.user.UserSessionManager() }

    /**
     * Returns the screen capture callback registrar on Android 14 and above when it is enabled.
     */
    val screenshotCaptorRegistry: ScreenCaptureRegistrar?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // A non-null registrar needs both API 34+ and a present invocationManager answering
            // true. On API 34 with invocationManager null, null == true is false, so null is
            // returned.
            if (invocationManager?.shouldRegisterScreenCaptureCallback() == true) {
                lazyScreenshotCaptorRegistry.value
            } else {
                null
            }
        } else {
            null
        }

    /**
     * Repeats the API level check, so reading this lazy directly on older devices yields null
     * instead of touching API 34 classes.
     */
    val lazyScreenshotCaptorRegistry: Lazy<ScreenCaptureCallbackRegistrar?> =
        lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // The listener receives whatever invocationManager holds at first creation. Later
                // reassignments of that field do not reach an already created registrar.
                ScreenCaptureCallbackRegistrar(
                    ScreenCaptureListener(
                        invocationManager
                    )
                )
            } else {
                // Screen capture callbacks are only available on Android 14 and above
                null
            }
        }

    private const val SHARED_PREFS_EXECUTOR_NAME = "SharedPrefs"


    /**
     * This logs handler writes into the small store (limit 100), while lazyLogsCollector below
     * writes into the large store (limit 1000).
     */
    internal val lazyLogsWatcher = lazy {
        LogsHandlersSynchronizer.create(DataStoreLogsHandler(lazySmallDataProvider.value))
    }

    val lazyLogsCollector = lazy {
        LogsHandlersSynchronizer.create(DataStoreLogsHandler(lazyLargeDataProvider.value))
    }

    /**
     * Creating the hub forces both data stores, so it and any store handler share the same store
     * instances.
     */
    val lazyDataHub = lazy {
        DefaultDataHub(
            orderedExecutor,
            DataHubDirectory.Factory(
                contextProvider = Instabug::getApplicationContext,
                reproCacheProvider = AttachmentManager::getAttachmentInternalDirectory
            ),
            listOf(
                lazySmallDataProvider.value,
                lazyLargeDataProvider.value
            )
        )
    }

    /**
     * StoreLimit carries the cap of 100, and the size check is delegated to a limit constraints
     * applier that uses the device performance class.
     */
    val lazySmallDataProvider = lazy {
        SmallDataStore(
            orderedExecutor,
            StoreLimit(limit = 100, limitConstraintsApplier = createLimitConstraintsApplier())
        )
    }

    val lazyLargeDataProvider = lazy {
        LargeDataStore(
            orderedExecutor,
            StoreLimit(limit = 1000, limitConstraintsApplier = createLimitConstraintsApplier())
        )
    }

    /**
     * First access builds the chain watcher, then hub, then both stores, all on the ordered
     * executor.
     */
    val lazyDataWatcher = lazy {
        DefaultDataWatcher(orderedExecutor, DataHubReceiver(lazyDataHub.value))
    }

    /**
     * The lambda defers reading uiNodeTransformer, which is declared on the next line, until the
     * tracker asks for it.
     */
    val lazyUINodesTracker = lazy { DefaultUINodesTracker { uiNodeTransformer } }
    val uiNodeTransformer: UINodeTransformer = defaultUINodeTransformer

    /**
     * Instance of [NetworkDiagnosticsManagerImpl] to be used inside the SDK
     */
    internal val lazyNetworkDiagnosticsManager = lazy {
        // Work runs on the ordered executor, while the scheduled and main executors come from the
        // same pool for delayed and main-thread tasks.
        NetworkDiagnosticsManagerImpl(
            executor = orderedExecutor,
            enabledChecker = NetworkDiagnosticsEnabledChecker(),
            cache = NetworkDiagnosticsCache(Instabug::getApplicationContext),
            coreScheduledExecutor = PoolProvider.getInstance().scheduledExecutor,
            coreMainExecutor = PoolProvider.getInstance().mainExecutor
        )
    }
    //** Screenshot **//
    val screenshotCaptureDefaults: ScreenshotCaptureDefaults = ScreenshotCaptureDefaults

    val lazyScreenShotAnalyticsMapper: Lazy<ScreenShotAnalyticsMapper> = lazy { ScreenShotAnalyticsMapper() }
}
