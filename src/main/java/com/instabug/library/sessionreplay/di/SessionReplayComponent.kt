/*
 * Implements the component API by handing out session replay collaborators, most of them taken
 * from the lazy holders in SessionReplayModule. Every stored property is read once when the class
 * is constructed, so creating an instance initializes those holders. monitoringManager instead
 * reads its holder on each access. Several properties share one instance: the database session
 * store is both directoryProvider and the directory source for the initializer and the uploader.
 */
package com.instabug.library.sessionreplay.di

import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.sessionreplay.SessionDirectoryProvider
import com.instabug.library.sessionreplay.SessionDirectoryStorage
import com.instabug.library.sessionreplay.SessionReplayComponentApi
import com.instabug.library.sessionreplay.SessionReplayIdGenerator
import com.instabug.library.sessionreplay.SessionReplayInitializer
import com.instabug.library.sessionreplay.SessionReplayManager
import com.instabug.library.sessionreplay.SessionReplayStorage
import com.instabug.library.sessionreplay.SessionReplayUploader
import com.instabug.library.sessionreplay.configurations.ConfigurationsProvider
import com.instabug.library.sessionreplay.monitoring.MonitoringManager
import com.instabug.library.util.threading.OrderedExecutor

internal class SessionReplayComponent : SessionReplayComponentApi {
    /**
     * Built new for each component instead of taken from a holder, yet it uses the same
     * configurations and database session store as the other properties.
     */
    override val monitoringComponent: SessionReplayInitializer = SessionReplayInitializer(
        configurationsProvider = SessionReplayModule.getConfigurations(),
        directoryProvider = SessionReplayModule.dbSessionStore.value
    )
    override val idGenerator: SessionReplayIdGenerator = SessionReplayIdGenerator()
    /**
     * Gets the same directory storage instance that is exposed as directoryStorage, because both
     * read sessionDirectoryStorage.
     */
    override val uploader: SessionReplayUploader = SessionReplayUploader(
        networkManager = SessionReplayModule.networkManager.value,
        directoryProvider = SessionReplayModule.dbSessionStore.value,
        directoryStorage = SessionReplayModule.sessionDirectoryStorage.value,
        configurationsProvider = SessionReplayModule.getConfigurations(),
    )
    override val directoryStorage: SessionDirectoryStorage = SessionReplayModule.sessionDirectoryStorage.value
    override val storage: SessionReplayStorage = SessionReplayModule.sessionReplayStorage.value
    override val executor: OrderedExecutor = CoreServiceLocator.getOrderedExecutor()
    override val directoryProvider: SessionDirectoryProvider = SessionReplayModule.dbSessionStore.value
    override val configurationsProvider: ConfigurationsProvider = SessionReplayModule.getConfigurations()
    override val manager: SessionReplayManager = SessionReplayModule.sessionReplayManager.value

    /**
     * A getter, not a stored value, so constructing the component does not create the monitor; the
     * holder still returns one shared SRMonitor.
     */
    override val monitoringManager: MonitoringManager
        get() = SessionReplayModule.monitoringManager.value
}
