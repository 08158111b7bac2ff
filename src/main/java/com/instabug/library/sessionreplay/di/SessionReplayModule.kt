/*
 * Keeps the session replay object graph as lazily created singletons, wired together by reading
 * other holders' value inside each initializer. Kotlin's lazy is synchronized by default, so each
 * holder builds its instance once even if several threads touch it first. One read can cascade:
 * sessionReplayCoordinator pulls in the handler, directory storage, GlobalConfig, the logging
 * controller and the monitoring store. Components that need configuration all receive the same
 * instance through getConfigurations. A dependency cycle between holders would recurse when first
 * read.
 */
package com.instabug.library.sessionreplay.di

import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.internal.storage.cache.dbv2.IBGDbManager
import com.instabug.library.networkv2.INetworkManager
import com.instabug.library.networkv2.NetworkManager
import com.instabug.library.sessionV3.cache.SessionV3CacheProvider
import com.instabug.library.sessionV3.di.PreferencesPropertyFactory
import com.instabug.library.sessionreplay.DbSessionStore
import com.instabug.library.sessionreplay.GlobalConfig
import com.instabug.library.sessionreplay.SessionComponentProvider
import com.instabug.library.sessionreplay.SessionDirectoryStorage
import com.instabug.library.sessionreplay.SessionReplayCore
import com.instabug.library.sessionreplay.SessionReplayCoordinator
import com.instabug.library.sessionreplay.SessionReplayHandler
import com.instabug.library.sessionreplay.bitmap.BitmapCompressor2
import com.instabug.library.sessionreplay.bitmap.BitmapDownscaler
import com.instabug.library.sessionreplay.configurations.ConfigurationsProvider
import com.instabug.library.sessionreplay.configurations.SessionReplayConfigurationsImpl
import com.instabug.library.sessionreplay.monitoring.MonitoringDirectory
import com.instabug.library.sessionreplay.monitoring.SRAnalyticsMapper
import com.instabug.library.sessionreplay.monitoring.SRMonitor
import com.instabug.library.sessionreplay.monitoring.SRSessionDataController
import com.instabug.library.sessionreplay.monitoring.SessionDataProvider
import com.instabug.library.sessionreplay.monitoring.SessionGarbageCollector
import com.instabug.library.sessionreplay.monitoring.SessionMonitoringStore
import com.instabug.library.sessionreplay.monitoring.SessionReplayLoggingController
import com.instabug.library.tracking.TrackingProvider
import com.instabug.library.util.ScheduledExecutorHelper
import com.instabug.library.util.threading.PoolProvider

internal object SessionReplayModule {

    /**
     * Every caller gets the one SessionReplayConfigurationsImpl held by configurationsProvider,
     * and the first call creates it.
     */
    fun getConfigurations() = configurationsProvider.value

    /**
     * Receives the context and directory getters as function objects, not as resolved values.
     */
    val sessionDirectoryStorage: Lazy<SessionDirectoryStorage> = lazy {
        SessionDirectoryStorage(
            executor = CoreServiceLocator.getOrderedExecutor(),
            instabugContextProvider = InstabugContextGetter,
            instabugDirectoryProvider = InstabugDirectoryGetter,
        )
    }

    /**
     * SessionReplayComponent exposes this GlobalConfig as its SessionReplayStorage, and the
     * handler and coordinator share the same instance.
     */
    val sessionReplayStorage: Lazy<GlobalConfig> = lazy {
        GlobalConfig(getConfigurations())
    }

    val sessionReplayManager: Lazy<SessionReplayCore> = lazy {
        SessionReplayCore()
    }

    /**
     * Refers to sessionReplayHandler and monitoringBridge, which are declared further down. This
     * works because the lambda runs only on the first read of value, after the whole object has
     * been initialized.
     */
    val sessionReplayCoordinator: Lazy<SessionReplayCoordinator> = lazy {
        SessionReplayCoordinator(
            handler = sessionReplayHandler.value,
            bitmapDownscaler = BitmapDownscaler(),
            directoryStorage = sessionDirectoryStorage.value,
            bitmapCompressor = BitmapCompressor2(getConfigurations()),
            executor = CoreServiceLocator.getOrderedExecutor(),
            storage = sessionReplayStorage.value,
            monitoringBridge = monitoringBridge.value
        )
    }

    /**
     * Shares one directory storage, GlobalConfig and logging controller with the coordinator,
     * since both read the same holders.
     */
    val sessionReplayHandler: Lazy<SessionReplayHandler> = lazy {
        SessionReplayHandler(
            executor = CoreServiceLocator.getOrderedExecutor(),
            directoryStorage = sessionDirectoryStorage.value,
            storage = sessionReplayStorage.value,
            monitoringBridge = monitoringBridge.value,
        )
    }

    /**
     * The monitor and its SessionGarbageCollector wrap the same SessionMonitoringStore. The
     * directory provider created here is a separate instance from the one inside that store,
     * although both are built from the same getters.
     */
    val monitoringManager: Lazy<SRMonitor> = lazy {
        // Naming these objects as bare expressions initializes them, if that has not happened yet,
        // before the monitor is built.
        PreferencesPropertyFactory
        SessionV3CacheProvider
        SRMonitor(
            executor = CoreServiceLocator.getOrderedExecutor(),
            srMonitoringBridge = monitoringBridge.value,
            dataStore2 = scheduledMonitor.value,
            directoryProvider = MonitoringDirectory.MonitoringDirectoryProvider(
                applicationContextProvider = ApplicationContextGetter,
                attachmentDirectoryProvider = AttachmentDirectoryGetter
            ),
            analyticsEventBus = CoreServiceLocator.lazyScreenshotsAnalyticsEventBus.value,
            configurations = getConfigurations(),
            sessionGarbageCollector = SessionGarbageCollector(scheduledMonitor.value)
        )
    }

    /**
     * Private, and reached only through monitoringManager, touchMonitor and monitoringBridge,
     * which all share this single store.
     */
    private val scheduledMonitor: Lazy<SessionMonitoringStore> = lazy {
        SessionMonitoringStore(
            executor = CoreServiceLocator.getOrderedExecutor(),
            scheduledExecutorHelper = ScheduledExecutorHelper(PoolProvider.getInstance().scheduledExecutor),
            monitoringDirectoryProvider = MonitoringDirectory.MonitoringDirectoryProvider(
                applicationContextProvider = ApplicationContextGetter,
                attachmentDirectoryProvider = AttachmentDirectoryGetter
            )
        )
    }

    /**
     * Wraps a new SessionReplayComponent, whose stored properties initialize several of the
     * holders above the first time this is read.
     */
    internal val sessionReplayComponent: Lazy<SessionComponentProvider> = lazy {
        SessionComponentProvider(SessionReplayComponent())
    }

    /**
     * Builds a SessionDataProvider whose controller works through the shared monitoring store and
     * its own SRAnalyticsMapper.
     */
    val touchMonitor: Lazy<SessionDataProvider> = lazy {
        SessionDataProvider(
            SRSessionDataController(
                dataStore2 = scheduledMonitor.value,
                srAnalyticsMapper = SRAnalyticsMapper()
            )
        )
    }

    /**
     * Bridge shared by the coordinator, the handler and the monitor, built from the shared store
     * and the configurations.
     */
    private val monitoringBridge: Lazy<SessionReplayLoggingController> = lazy {
        SessionReplayLoggingController(
            scheduledDataStore = scheduledMonitor.value,
            configurations = getConfigurations()
        )
    }

    /**
     * Database-backed store that SessionReplayComponent uses as the directory provider and as the
     * directory source for the initializer and the uploader.
     */
    val dbSessionStore: Lazy<DbSessionStore> = lazy {
        DbSessionStore(dbManager = IBGDbManager.getInstance())
    }

    private val configurationsProvider: Lazy<ConfigurationsProvider> = lazy {
        // The holder's value is the last expression, SessionReplayConfigurationsImpl; this read is
        // evaluated and its result discarded.
        ConfigurationsProvider.DEFAULT_VALUE
        SessionReplayConfigurationsImpl()
    }

    /**
     * Created once, on first read, and typed as INetworkManager; the uploader gets it through
     * SessionReplayComponent.
     */
    val networkManager: Lazy<INetworkManager> = lazy { NetworkManager() }

    /**
     * The type is inferred as Lazy<TrackingProvider>; none of the holders here reads it.
     */
    val trackingProvider = lazy {
        TrackingProvider()
    }
}
