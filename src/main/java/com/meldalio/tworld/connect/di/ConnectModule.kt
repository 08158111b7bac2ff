/*
 * Hilt module in the application-wide singleton component that builds the connect feature's
 * repositories. Every repository receives the single SyncUpApiClient that ConnectNetworkModule
 * provides. Concrete repositories are scoped as singletons. Each unscoped interface binding
 * returns that same concrete instance, so injecting either type yields one shared object. Several
 * repositories are returned directly as their interface, so only the interface type can be
 * injected for them. The debug-util repository is unscoped and is rebuilt on every injection.
 */
package com.meldalio.tworld.connect.di

import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.connect.data.remote.repository.ConnectRepository
import com.meldalio.tworld.connect.data.remote.repository.DriveRepository
import com.meldalio.tworld.connect.data.remote.repository.KidsWatchRepository
import com.meldalio.tworld.connect.data.remote.repository.PairingRepository
import com.meldalio.tworld.connect.data.remote.repository.TrackerRepository
import com.meldalio.tworld.connect.contacts.ContactRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.debug_util.FFDebugUtilRepository
import com.meldalio.tworld.connect.notification.SyncUpMessagingService
import com.meldalio.tworld.connect.kids_watch.alarm.data.AlarmsListRepository
import com.meldalio.tworld.connect.kids_watch.setting.data.KidsSettingRepository
import com.meldalio.tworld.connect.kids_watch.tasks.data.SyncUpTaskRepository
import com.meldalio.tworld.feature.connectinterface.IFFDebugUtilRepository
import com.meldalio.tworld.feature.connectinterface.notifications.ISyncUpMessagingService
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository
import com.meldalio.tworld.feature.connectinterface.repository.IContactRepository
import com.meldalio.tworld.feature.connectinterface.repository.IDriveRepository
import com.meldalio.tworld.feature.connectinterface.repository.IKidsWatchRepository
import com.meldalio.tworld.feature.connectinterface.repository.IPairingRepository
import com.meldalio.tworld.feature.connectinterface.repository.IAlarmsListRepository
import com.meldalio.tworld.feature.connectinterface.repository.IKidsSettingRepository
import com.meldalio.tworld.feature.connectinterface.repository.ISyncUpTaskRepository
import com.meldalio.tworld.feature.connectinterface.repository.ITrackerRepository
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
class ConnectModule {

    /**
     * Unlike the others, this repository also takes the environment and the cache manager, and it
     * is kept as one instance for the app's lifetime.
     */
    @Provides
    @Singleton
    fun providesConnectRepository(
        apiClient: SyncUpApiClient,
        environment: IEnvironment,
        cacheManager: CacheManager
    ): ConnectRepository = ConnectRepository(apiClient, environment, cacheManager)

    /**
     * This binding is left unscoped because it only hands back the singleton ConnectRepository.
     * Scoping it would not change which object is injected.
     */
    @Provides
    fun providesIConnectRepository(connectRepository: ConnectRepository): IConnectRepository = connectRepository

    @Provides
    @Singleton
    fun providesKidsWatchRepository(apiClient: SyncUpApiClient): KidsWatchRepository = KidsWatchRepository(apiClient)

    /**
     * The same aliasing pattern applies here: IKidsWatchRepository and KidsWatchRepository resolve
     * to one instance.
     */
    @Provides
    fun providesIKidsWatchRepository(kidsWatchRepository: KidsWatchRepository): IKidsWatchRepository = kidsWatchRepository

    @Provides
    @Singleton
    fun providesTrackerRepository(apiClient: SyncUpApiClient): TrackerRepository = TrackerRepository(apiClient)

    /**
     * This binding aliases the singleton TrackerRepository, so tracker state is shared whichever
     * type a class asks for.
     */
    @Provides
    fun providesITrackerRepository(trackerRepository: TrackerRepository): ITrackerRepository = trackerRepository

    @Provides
    @Singleton
    fun providesDriveRepository(apiClient: SyncUpApiClient): DriveRepository = DriveRepository(apiClient)

    @Provides
    fun providesIDriveRepository(driveRepository: DriveRepository): IDriveRepository = driveRepository

    /**
     * Dagger keys the binding on the declared return type. Only ISyncUpTaskRepository is
     * injectable here, not SyncUpTaskRepository. The same holds for the alarms, kids-setting,
     * pairing and contact bindings below.
     */
    @Provides
    @Singleton
    fun providesSyncUpTaskRepository(apiClient: SyncUpApiClient): ISyncUpTaskRepository = SyncUpTaskRepository(apiClient)

    @Provides
    @Singleton
    fun providesAlarmsListRepository(apiClient: SyncUpApiClient): IAlarmsListRepository = AlarmsListRepository(apiClient)

    @Provides
    @Singleton
    fun providesKidsSettingRepository(apiClient: SyncUpApiClient): IKidsSettingRepository = KidsSettingRepository(apiClient)

    @Provides
    @Singleton
    fun providesPairingRepository(apiClient: SyncUpApiClient): IPairingRepository = PairingRepository(apiClient)

    @Provides
    @Singleton
    fun providesContactRepository(apiClient: SyncUpApiClient): IContactRepository = ContactRepository(apiClient)

    /**
     * This binding has no scope, so each injection point gets a new FFDebugUtilRepository. The
     * instances still share the singleton preference object and whatever CMS repository the graph
     * supplies.
     */
    @Provides
    fun providesFFDebugUtilRepository(
        syncUpPreference: ISyncUpPreference,
        cmsRepository: ICmsRepository
    ): IFFDebugUtilRepository = FFDebugUtilRepository(syncUpPreference, cmsRepository)

    /**
     * SyncUpMessagingService is resolved from the graph rather than built here. The interface
     * therefore gets whatever scope that class declares.
     */
    @Provides
    fun providesISyncUpMessagingService(syncUpMessagingService: SyncUpMessagingService): ISyncUpMessagingService =
        syncUpMessagingService
}
