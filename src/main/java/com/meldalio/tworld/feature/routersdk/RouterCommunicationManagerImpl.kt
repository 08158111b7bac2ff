/*
 * Routes router operations from ILocalRouterCommunicationManager to a per-router adapter chosen by
 * router id, and keeps the observable state the UI reads. routerEntries pairs each router's
 * adapter with a state wrapper. A rebuild, started from restoreState or from a refresh event on
 * the EventBus, creates the adapters, replays in-memory admin credentials, decides each router's
 * card type and publishes the list to rcmState; it then starts a timed loop that re-reads data for
 * every listed router. Data calls such as syncRouter, updateMeshSettings and startRouterSetup set
 * a loading flag in the router's wrapper, call the adapter, and then write the result or clear the
 * flag. Mesh calls go through a separate map of mesh adapters and send telecom and hardware
 * identifiers taken from cached router info.
 */
package com.meldalio.tworld.feature.routersdk

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import androidx.compose.material3.SnackbarDuration
import androidx.core.os.bundleOf
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.routersdk.base.LocalRouterBaseAdapter
import com.meldalio.tworld.feature.routersdk.base.RouterBaseAdapter
import com.meldalio.tworld.feature.routersdk.base.RouterBaseAdapterDefaultImpl
import com.meldalio.tworld.feature.routersdk.base.mesh.MeshBaseAdapter
import com.meldalio.tworld.feature.routersdk.base.mesh.MeshBaseAdapterDefaultImpl
import com.meldalio.tworld.feature.routersdk.data.local.LocalRouterAuthState
import com.meldalio.tworld.feature.routersdk.mesh.adapter.MeshAdapter
import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshHeaderData
import com.meldalio.tworld.feature.routersdk.mesh.factory.MeshAdapterFactory
import com.meldalio.tworld.feature.routersdk.repository.UserRouterRepository
import com.meldalio.tworld.feature.routersdk.router.hsi.data.mapper.mapDevices
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.change_reset_password.ChangeAdminCredentialsRequest
import com.meldalio.tworld.feature.routersdk.router.hsi.factory.HSIAdapterFactory
import com.meldalio.tworld.feature.routersdk.router.nokia.factory.NokiaAdapterFactory
import com.meldalio.tworld.feature.routersdk.router.rgm.adapter.RGMAdapter
import com.meldalio.tworld.feature.routersdk.router.rgm.factory.RGMAdapterFactory
import com.meldalio.tworld.feature.routersdk.utils.RouterSDKStorageUtils
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.domain.mapper.toUserRouter
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.LocalLoginRequest
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.routersdkinterface.domain.model.master.RCMState
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterDataFlowWrapper
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import com.meldalio.tworld.routersdkinterface.domain.model.router.MeshDeprovisioningApiResponse
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterAPIType
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterSourceType
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.domain.model.ui.RouterCardType
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource
import javax.inject.Inject
import javax.inject.Singleton
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * Implementation of ILocalRouterCommunicationManager.
 * This class delegates specific router operations (Login, Logout, Device Info)
 * to the concrete implementation associated with that router.
 */
@Singleton
class RouterCommunicationManagerImpl @Inject constructor(
    standardDispatchers: StandardDispatchers,
    mCmsRepository: ICmsRepository,
    private val storageUtils: RouterSDKStorageUtils,
    private val hsiAdapterFactory: HSIAdapterFactory,
    private val rgmAdapterFactory: RGMAdapterFactory,
    private val nokiaAdapterFactory: NokiaAdapterFactory,
    private val meshAdapterFactory: MeshAdapterFactory,
    private val userRouterRepository: UserRouterRepository,
    private val meshUtil: MeshUtil,
    private val snackBarDelegate: SnackBarDelegate,
    private val languageService: LanguageService,
) : ILocalRouterCommunicationManager {
    /**
     * The SupervisorJob keeps one failed child, such as a refresh or a rebuild, from cancelling
     * the scope, so later launches still run; all work in this class runs on the IO dispatcher.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + standardDispatchers.ioDispatcher)
    /**
     * Seconds between auto refresh passes, taken from CMS config or else 5; the loop multiplies
     * the value by 1,000, so 5 gives a delay of 5,000 ms.
     */
    private val refreshTime =
        (mCmsRepository.getConfig()?.modules?.hsi?.localRefreshTime
            ?: 5)

    init {
        // Registering makes onEventBusEvent receive String events posted to the default bus from
        // construction on.
        EventBus.getDefault().register(this)
    }

    // Default adapter for routers without a registered adapter
    private val defaultRouterAdapter: RouterBaseAdapterDefaultImpl =
        RouterBaseAdapterDefaultImpl()
    /**
     * Fallback flow that observeRouter returns for ids without an entry; nothing in this class
     * updates it, so observers only ever see a default RouterMasterData.
     */
    private val masterDataState = MutableStateFlow(
        value = RouterMasterData()
    )
    /**
     * Holds the router list with card types and the fromCache flag; rebuilds publish it, and the
     * refresh loop and isNonHsiUserRouter read it.
     */
    private val rcmState = MutableStateFlow(value = RCMState())

    // Map to manage router instances
    private val routerEntries =
        ConcurrentHashMap<String, Pair<RouterBaseAdapter, RouterMasterDataFlowWrapper>>()
    /**
     * Routers recognised on the local network, appended on every successful recognition, so one id
     * can appear more than once; connectRouter caches the first match after a password login.
     */
    private val addedRouters = mutableListOf<UserRouter>()
    /**
     * This holds passwords the user chose not to remember. verifyAdminCredentials reads them, each
     * rebuild replays them under the username kept with them, and isRouterOnboarded removes them.
     */
    private val pendingAdminPasswords = mutableMapOf<String, String>()
    // Usernames entered together with the passwords in pendingAdminPasswords
    private val pendingAdminUsernames = mutableMapOf<String, String>()
    /**
     * The auto refresh loop; null means none is running, and this lets the next non-empty rebuild
     * start one.
     */
    private var autoRefreshJob: Job? = null

    @Volatile
    private var lastRefreshTime = 0L

    // Mesh Implementation
    private val meshAdapters = mutableMapOf<String, MeshBaseAdapter>()
    /**
     * Mesh adapter for ids that are not mesh-eligible or not registered; meshAdapters only gains
     * entries through addMeshAdapterIfEligible.
     */
    private val defaultMeshAdapter = MeshBaseAdapterDefaultImpl()

    /**
     * A null result from storage becomes an empty list.
     */
    override fun getRouters(): List<UserRouter> {
        return storageUtils.getAllStoredRouters(false) ?: emptyList()
    }

    /**
     * Saves the whole RCMState under the key that restoreState reads back.
     */
    override fun getSavedState(): Bundle =
        bundleOf("current_rcm_state_save_instance_key" to rcmState.value)

    /**
     * Restoring shows an empty list marked fromCache right away, then rebuilds adapters from the
     * saved routers in the background; the rebuild sets fromCache back to false.
     */
    override fun restoreState(savedInstanceState: Bundle) {
        if (savedInstanceState == null) {
            rcmState.update { it.copy(userRouters = emptyList(), fromCache = false) }
            return
        }

        // Reading the parcelable may throw; treat that as no saved state.
        val savedState = try {
            // API 33 and later use the typed getParcelable; older versions read an untyped
            // Parcelable and cast it with as?, so a value of another type yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(
                    "current_rcm_state_save_instance_key",
                    RCMState::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable<Parcelable>(
                    "current_rcm_state_save_instance_key"
                ) as? RCMState
            }
        } catch (_: Exception) {
            null
        }
        // A missing or unreadable state gives an empty list, and the rebuild then publishes an
        // empty, non-cached state without starting auto refresh.
        val savedRouters = savedState?.userRouters ?: emptyList()

        rcmState.update { it.copy(userRouters = emptyList(), fromCache = true) }

        coroutineScope.launch {
            createAdaptersForRoutersAndUpdateState(savedRouters)
        }
    }

    /**
     * Returns router info without telemetry; the refresh loop also calls this as a reachability
     * check before it refreshes a router.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchDevice(
        routerUniqueId: String,
    ): Resource<Router> {
        val adapter = getRouterAdapterOrDefault(routerUniqueId)
        return adapter.getRouterInfoWithoutTelemetry() as Resource<Router>
    }

    /**
     * Like the other pass-through calls in this class, this looks up the adapter by id, using the
     * default adapter if none is registered, and returns the adapter's result cast to the declared
     * type without changing any state.
     */
    override suspend fun createSchedule(
        device: Device,
        schedule: Schedule,
        routerId: String,
        userRequest: Boolean,
    ): Resource<Any> {
        val adapter = getRouterAdapterOrDefault(routerId)
        @Suppress("UNCHECKED_CAST")
        return adapter.toggleSchedule(device, schedule, userRequest) as Resource<Any>
    }

    override suspend fun updateSchedule(
        device: Device,
        schedule: Schedule,
        routerId: String,
        userRequest: Boolean,
    ): Resource<Any> {
        val adapter = getRouterAdapterOrDefault(routerId)
        @Suppress("UNCHECKED_CAST")
        return adapter.toggleDeviceBan(device, schedule, userRequest) as Resource<Any>
    }

    override suspend fun updateRouterNetwork(
        routerId: String,
        networks: List<Network>,
        network: Network?,
        operation: TimelineOperation?,
        transactionId: String,
    ): Resource<Any> {
        val adapter = getRouterAdapterOrDefault(routerId)
        @Suppress("UNCHECKED_CAST")
        return adapter.updateNetworks(
            networks,
            network,
            operation,
            transactionId,
        ) as Resource<Any>
    }

    override suspend fun applyTimelineOperation(
        routerId: String,
        device: Device,
        currentDeviceSchedule: Schedule,
        timeline: Timeline,
        timelineOperation: TimelineOperation,
    ): Resource<Any> {
        val adapter = getRouterAdapterOrDefault(routerId)
        @Suppress("UNCHECKED_CAST")
        return adapter.updateSchedule(
            device,
            currentDeviceSchedule,
            timeline,
            timelineOperation,
        ) as Resource<Any>
    }

    override fun observeState(): StateFlow<RCMState> {
        return rcmState
    }

    /**
     * A registered router gets its wrapper's flow, and rebuilds keep that wrapper, so the flow
     * stays live. An unknown id gets the fallback flow, which does not switch over if the router
     * registers later.
     */
    override fun observeRouter(routerUniqueId: String): StateFlow<RouterMasterData> {
        return routerEntries[routerUniqueId]?.second?.currentState ?: masterDataState.asStateFlow()
    }

    /**
     * Rewrites the cached router list without the routers from the HSI line and returns true; any
     * exception during the read or the write is logged and gives false.
     */
    override fun isLoggedIn(): Boolean {
        return try {
            val allRouters = storageUtils.getAllStoredRouters(true) ?: emptyList()
            val nonHsiRouters = allRouters.filterNot { it.isFromHSILine }
            storageUtils.cacheUserRouters(allRouters = nonHsiRouters)
            true
        } catch (e: Exception) {
            Timber.e(e.cause, "Deleting all cache for logout failed!")
            false
        }
    }

    /**
     * Requests are debounced to one per second. With the last accepted event at 10,000 ms, an
     * event at 10,600 ms is dropped and one at 11,000 ms passes. An accepted event stops the
     * refresh loop so that the rebuild started by initialise can start a new one; if that rebuild
     * finds no routers, no loop runs.
     */
    @Subscribe
    @Suppress("unused")
    fun onEventBusEvent(event: String) {
        val eventList = listOf("event_bus_request_refresh_routers_event")
        if (event in eventList) {
            val debounceTime = 1_000L
            if (SystemClock.elapsedRealtime() - lastRefreshTime < debounceTime) {
                return
            }
            lastRefreshTime = SystemClock.elapsedRealtime()
            autoRefreshJob?.cancel()
            autoRefreshJob = null
            initialise()
        }
    }

    /**
     * Recognises the router on the local network and registers an adapter for it. When recognition
     * returns null, a manual trigger also shows a short snackbar and runs reloginCallback, and
     * both paths return Error.
     */
    override suspend fun autoRecogniseConnectedRouter(
        isManualTrigger: Boolean,
        reloginCallback: (() -> Unit)?,
    ): Resource<UserRouter> {
        val localOrHsiRouter = userRouterRepository.recogniseRouterInLocalNetwork() ?: run {
            if (isManualTrigger) {
                snackBarDelegate.showSnackBar(
                    message = languageService.getFormattedString(R.string.error_add_router_limit_reached),
                    maxLines = 1,
                    duration = SnackbarDuration.Short,
                    iconRes = R.drawable.ic_info,
                    snackBarType = 1,
                    actionLabel = languageService.getFormattedString(R.string.common_cancel),
                )
                reloginCallback?.invoke()
            }
            return Resource.Error()
        }

        val userRouter = localOrHsiRouter.toUserRouter()

        // Ensure userRouter is added before adapter creation
        addedRouters.add(userRouter)

        // Keep an existing local adapter; create one otherwise.
        val shouldCreateAdapter = !routerEntries.containsKey(userRouter.routerUniqueId) ||
                routerEntries[userRouter.routerUniqueId]?.first !is LocalRouterBaseAdapter

        // An existing local adapter is kept along with its wrapper. Otherwise a new adapter and a
        // fresh wrapper replace the entry, and a mesh-eligible router also gets a mesh adapter.
        if (shouldCreateAdapter) {
            val adapter = createRouterAdapter(userRouter)
            routerEntries[userRouter.routerUniqueId] = adapter to RouterMasterDataFlowWrapper()

            // Create and store mesh adapter for mesh-eligible routers
            addMeshAdapterIfEligible(userRouter)
        }

        // rcmState is not updated here; the router appears in the published list only after a
        // rebuild.
        return Resource.Success(userRouter)
    }

    /**
     * silentRefresh is passed on as isManualTrigger, so a true value shows the snackbar when no
     * router is found.
     */
    override suspend fun refreshDevices(silentRefresh: Boolean, syncCallback: (() -> Unit)?): Resource<UserRouter> =
        autoRecogniseConnectedRouter(silentRefresh, syncCallback)

    @Suppress("UNCHECKED_CAST")
    override suspend fun verifyPassword(routerUniqueId: String, password: String): Resource<String> {
        val adapter = getRouterAdapterOrDefault(routerUniqueId)
        return adapter.rebootRouter(password) as Resource<String>
    }

    /**
     * Drops the in-memory credentials for the id, then returns whatever removeRouterFromStorage
     * reports.
     */
    override fun isRouterOnboarded(routerUniqueId: String): Boolean {
        pendingAdminPasswords.remove(routerUniqueId)
        pendingAdminUsernames.remove(routerUniqueId)
        return storageUtils.removeRouterFromStorage(routerUniqueId)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchRouterInfo(routerUniqueId: String): Resource<Router> {
        // Only local adapters support this. A non-local adapter yields Error.
        val adapter = getRouterAdapterOrDefault(routerUniqueId) as? LocalRouterBaseAdapter
            ?: return Resource.Error()

        return adapter.displayPin() as Resource<Router>
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun logoutRouter(routerUniqueId: String): Resource<Any> {
        val adapter = getRouterAdapterOrDefault(routerUniqueId) as? LocalRouterBaseAdapter
            ?: return Resource.Error()

        return adapter.resetAdminCredentials() as Resource<Any>
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun setMeshEnabled(
        routerUniqueId: String,
        enable: Boolean,
    ): Resource<Any> {
        val adapter = getRouterAdapterOrDefault(routerUniqueId)
        return adapter.getNetworkTelemetry(enable) as Resource<Any>
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun setRouterEnabled(
        routerUniqueId: String,
        isOnboarded: Boolean,
    ): Resource<Any> {
        val adapter = getRouterAdapterOrDefault(routerUniqueId)
        val resource =
            adapter.setRouterOnboarded(isOnboarded)
        // Only a successful adapter call updates the stored onboarded flag, which keeps storage in
        // step with the router.
        if (resource is Resource.Success<*>) {
            storageUtils.updateOnboardedFlag(routerUniqueId, isOnboarded)
        }
        return resource as Resource<Any>
    }

    /**
     * Matches the stored router by id, ignoring case, and returns SSID and password only when both
     * are non-blank; updateMeshSettings is what stores them. For example, SSID "Home" with an
     * empty password gives null.
     */
    override fun getWifiCredentials(routerUniqueId: String): Pair<String, String>? {
        val userRouter = storageUtils.getAllStoredRouters(false)
            ?.firstOrNull { routerUniqueId.equals(it.routerUniqueId, ignoreCase = true) }
            ?: return null
        val networkSSID = userRouter.networkSSID
        val networkPassword = userRouter.networkPassword
        if (networkSSID.isNullOrBlank()) {
            return null
        }
        if (networkPassword.isNullOrBlank()) {
            return null
        }
        return networkSSID to networkPassword
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun syncRouter(
        routerUniqueId: String,
        userRequest: Boolean,
        showLoading: Boolean,
    ): Resource<Router> {
        // Sets the loading flag to showLoading and clears it on every result; an unregistered id
        // skips all state updates but still calls the default adapter.
        routerEntries[routerUniqueId]?.second?.updateState { it.copy(isRouterInfoLoading = showLoading) }

        val adapter = getRouterAdapterOrDefault(routerUniqueId)
        val resource = adapter.getRouterInfo(userRequest)

        if (resource is Resource.Success<*>) {
            // On success, the router's onboarded flag is persisted when present, and then the
            // router info is stored and loading is cleared.
            val router = resource.data as Router?
            router?.routerMetaData?.isOnboarded?.let { isOnboarded ->
                storageUtils.updateOnboardedFlag(routerUniqueId, isOnboarded)
            }
            routerEntries[routerUniqueId]?.second?.updateState {
                it.copy(routerInfo = resource.data as? Router, isRouterInfoLoading = false)
            }
        } else {
            routerEntries[routerUniqueId]?.second?.updateState { it.copy(isRouterInfoLoading = false) }
        }
        return resource as Resource<Router>
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun updateMeshSettings(
        routerUniqueId: String,
        userRequest: Boolean,
        showLoading: Boolean,
    ): Resource<List<Network>> {
        // Reads networks from the adapter and publishes them; on success, the first network's SSID
        // and password are also written into the cached router list.
        routerEntries[routerUniqueId]?.second?.updateState { it.copy(isNetworksLoading = showLoading) }

        val adapter = getRouterAdapterOrDefault(routerUniqueId)
        val resource = adapter.getNetworks(userRequest)

        when (resource) {
            is Resource.Success<*> -> {
                @Suppress("UNCHECKED_CAST")
                val networks = resource.data as List<Network>?
                val ssid = networks?.getOrNull(0)?.ssid.orEmpty()
                val password = networks?.getOrNull(0)?.password.orEmpty()
                // A blank first SSID skips the storage write, but the list is still published. A
                // non-blank SSID with an empty password is stored as it is, and getWifiCredentials
                // then returns null.
                if (!ssid.isBlank()) {
                    // Store the primary network's SSID and password with the cached router
                    try {
                        // Rewrites the whole cached list, replacing only the entry whose id
                        // matches when case is ignored; a failure is logged and does not change
                        // the returned result.
                        val storedRouters = storageUtils.getAllStoredRouters(true) ?: emptyList()
                        val updatedRouters = storedRouters.map {
                            if (routerUniqueId.equals(it.routerUniqueId, ignoreCase = true)) {
                                it.copy(networkSSID = ssid, networkPassword = password)
                            } else {
                                it
                            }
                        }
                        storageUtils.cacheUserRouters(allRouters = updatedRouters)
                    } catch (e: Exception) {
                        Timber.e(e.cause, "Updating SSID & Password failed!")
                    }
                }
                routerEntries[routerUniqueId]?.second?.updateState {
                    it.copy(networks = networks.orEmpty(), isNetworksLoading = false)
                }
            }
            is Resource.Error<*> -> {
                routerEntries[routerUniqueId]?.second?.updateState { it.copy(isNetworksLoading = false) }
            }
            else -> {
                routerEntries[routerUniqueId]?.second?.updateState { it.copy(isNetworksLoading = false) }
            }
        }
        return resource as Resource<List<Network>>
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun startRouterSetup(
        routerUniqueId: String,
        userRequest: Boolean,
        showLoading: Boolean,
        routerType: RouterType,
    ): Resource<List<Device>> {
        routerEntries[routerUniqueId]?.second?.updateState { it.copy(isDevicesLoading = showLoading) }

        // Mesh-eligible routers that are in rcmState and not from the HSI line use
        // getDeviceForLocalToRemote. Other mesh-eligible routers, including ids missing from
        // rcmState, use getDevicesForMeshEligibleRGMRouter. All other routers ask their adapter
        // directly.
        val resource =
            if (meshUtil.isEligibleForMesh(routerType = routerType) && isNonHsiUserRouter(routerUniqueId = routerUniqueId)) {
                getDeviceForLocalToRemote(
                    routerUniqueId = routerUniqueId,
                    userRequest = userRequest
                )
            } else if (meshUtil.isEligibleForMesh(routerType = routerType) && !isNonHsiUserRouter(
                    routerUniqueId = routerUniqueId,
                )
            ) {
                getDevicesForMeshEligibleRGMRouter(
                    routerUniqueId = routerUniqueId,
                    userRequest = userRequest
                )
            } else {
                val adapter = getRouterAdapterOrDefault(routerId = routerUniqueId)
                adapter.getDevices(userRequest)
            }

        // Only a success replaces the device list; an error or any other result just clears the
        // loading flag and keeps the previous list.
        when (resource) {
            is Resource.Success<*> -> {
                @Suppress("UNCHECKED_CAST")
                routerEntries[routerUniqueId]?.second?.updateState {
                    it.copy(devices = (resource.data as? List<Device>).orEmpty(), isDevicesLoading = false)
                }
            }
            is Resource.Error<*> -> {
                routerEntries[routerUniqueId]?.second?.updateState { it.copy(isDevicesLoading = false) }
            }
            else -> {
                routerEntries[routerUniqueId]?.second?.updateState { it.copy(isDevicesLoading = false) }
            }
        }

        return resource as Resource<List<Device>>
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun pairRouter(
        routerUniqueId: String,
        macId: String,
        routerType: RouterType,
    ): Resource<Device> {
        // A mesh-eligible router reloads its full device list through startRouterSetup without
        // loading indicators and picks the device by MAC; other routers ask the adapter by MAC.
        if (meshUtil.isEligibleForMesh(routerType = routerType)) {
            return getDeviceByMacIdWitMeshConnectedName(routerUniqueId, macId, routerType) as Resource<Device>
        }
        return getRouterAdapterOrDefault(routerUniqueId).getDeviceByMacId(macId) as Resource<Device>
    }

    override suspend fun updateRouterSettings(
        routerUniqueId: String,
        password: String,
        username: String,
        rememberCredentials: Boolean,
    ): Resource<Any> {
        // Only a local adapter can change admin credentials; any other adapter, or an error,
        // returns Error without touching stored credentials.
        val adapter = getRouterAdapterOrDefault(routerUniqueId) as? LocalRouterBaseAdapter
        val resource = adapter?.changeAdminCredentials(ChangeAdminCredentialsRequest(username, password))
            ?: Resource.Error<Any>()

        return when (resource) {
            is Resource.Error<*> -> Resource.Error()
            is Resource.NoInternetError<*> -> Resource.NoInternetError()
            is Resource.Success<*> -> {
                // After the change, the adapter is authenticated with the new values, and the
                // credentials are then either saved to storage or held in memory.
                authenticateLocally(routerId = routerUniqueId, password = password, username = username)
                if (rememberCredentials) {
                    storageUtils.saveCredentials(routerUniqueId, username, password)
                } else {
                    pendingAdminPasswords[routerUniqueId] = password
                    pendingAdminUsernames[routerUniqueId] = username
                }
                Resource.Success(Unit)
            }
        }
    }

    override suspend fun connectRouter(
        routerUniqueId: String,
        username: String,
        password: String?,
        pin: Long?,
        rememberCredentials: Boolean,
    ): Resource<Router> {
        // Logs in with the username and either a password or a PIN; a failed login maps to Error
        // or NoInternetError, and the steps after it are skipped.
        val adapter = getRouterAdapterOrDefault(routerUniqueId) as? LocalRouterBaseAdapter
        val resource = adapter?.adminLogin(LocalLoginRequest(username, password, pin))
            ?: Resource.Error()

        when (resource) {
            is Resource.Error<*> -> return Resource.Error()
            is Resource.NoInternetError<*> -> return Resource.NoInternetError()
            is Resource.Success<*> -> Unit
        }

        // Only a password login authenticates the adapter, caches the recognised router, refreshes
        // networks (which also stores SSID and password) and stores or holds the credentials; a
        // PIN login returns Success without storing anything.
        if (password != null) {
            authenticateLocally(routerId = routerUniqueId, password = password, username = username)
            val addedRouter = addedRouters.firstOrNull {
                it.routerUniqueId.equals(routerUniqueId, ignoreCase = true)
            }
            if (addedRouter != null) {
                userRouterRepository.saveRouterToCache(addedRouter, false)
            }
            updateMeshSettings(routerUniqueId, true, false)
            if (rememberCredentials) {
                storageUtils.saveCredentials(routerUniqueId, username, password)
            } else {
                pendingAdminPasswords[routerUniqueId] = password
                pendingAdminUsernames[routerUniqueId] = username
            }
        }
        return Resource.Success(Unit)
    }

    override suspend fun refreshRouterData(routerUniqueId: String): Resource<Router> {
        val authState: LocalRouterAuthState? = storageUtils.getRouterAuthState(routerUniqueId)
        // Without a stored auth state the username kept with the pending password is used, else
        // "admin". A stored password takes precedence over a pending in-memory one. If either
        // value is blank, the method returns Error without contacting the router.
        val username = authState?.username ?: pendingAdminUsernames[routerUniqueId] ?: "admin"
        val password = authState?.password ?: pendingAdminPasswords[routerUniqueId]
        if (username.isBlank() || password.isNullOrBlank()) {
            return Resource.Error()
        }

        // A router with a non-local adapter also yields Error; success requires the login result
        // to carry data.
        val adapter = getRouterAdapterOrDefault(routerUniqueId) as? LocalRouterBaseAdapter
        val resource = adapter?.adminLogin(LocalLoginRequest(username, password))
            ?: Resource.Error()

        return if (resource.hasData()) Resource.Success(Unit) else Resource.Error()
    }

    // region Mesh Feature Implementation
    @Suppress("UNCHECKED_CAST")
    override suspend fun setRouterFirewall(
        routerUniqueId: String,
        userRequest: Boolean,
    ): Resource<List<MeshUIData>> {
        // Load router info first when the mesh header data is not yet known
        if (!hasMeshHeaderData(routerUniqueId) && isNonHsiUserRouter(routerUniqueId)) {
            // Loading router info first fills in the telecom and hardware data that
            // buildMeshHeaderData reads; HSI-line and unlisted routers skip this and send whatever
            // is cached, which may be empty strings.
            syncRouter(routerUniqueId, true, true)
        }
        return getMeshListAfterRouterInfoFallback(routerUniqueId, userRequest) as Resource<List<MeshUIData>>
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun resetRouter(
        routerUniqueId: String,
        meshServiceId: String,
    ): Resource<Any> {
        if (!hasMeshHeaderData(routerUniqueId) && isNonHsiUserRouter(routerUniqueId)) {
            syncRouter(routerUniqueId, true, true)
        }
        // Sends the mesh service id to setMeshOnboarded through the mesh adapter, together with
        // the header built from cached router info.
        return getMeshAdapter(routerUniqueId).setMeshOnboarded(
            meshServiceId,
            buildMeshHeaderData(routerUniqueId)
        ) as Resource<Any>
    }

    override suspend fun changeWifiPassword(
        routerUniqueId: String,
        meshServiceId: String,
        meshName: String,
    ): Resource<Any> {
        // Sends the new mesh name through the mesh adapter. On success, the cached mesh list is
        // copied, the entry with a matching meshServiceId takes the returned string as its first
        // property, and the list is republished.
        val resource = getMeshAdapter(routerUniqueId).updateMeshName(
            meshServiceId,
            meshName,
            buildMeshHeaderData(routerUniqueId)
        )
        if (resource is Resource.Success<*>) {
            val mesh = routerEntries[routerUniqueId]?.second?.currentStateValue?.mesh
            val updatedMesh = ArrayList<MeshUIData>()
            mesh?.forEach { meshData ->
                if (meshData.meshServiceId == meshServiceId) {
                    updatedMesh.add(meshData.copy(resource.data as String?))
                } else {
                    updatedMesh.add(meshData.copy())
                }
            }
            routerEntries[routerUniqueId]?.second?.updateState { it.copy(mesh = updatedMesh) }
            return Resource.Success(resource.data)
        }
        // Any result other than success, including NoInternetError, becomes a plain Error with no
        // message.
        return Resource.Error()
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun setDeviceName(
        routerId: String,
        deviceName: String,
    ): Resource<MeshDeprovisioningApiResponse> {
        return getMeshAdapter(routerId).deprovisionMesh(
            deviceName,
            buildMeshHeaderData(routerId)
        ) as Resource<MeshDeprovisioningApiResponse>
    }
    // endregion

    private fun updateMeshAdapterEntry(
        userRouter: UserRouter,
    ) {
        // Builds a MeshAdapter for the router from the factory's clients and dispatchers,
        // replacing any earlier adapter for that id.
        val adapter = MeshAdapter(
            userRouter,
            meshApiClient = meshAdapterFactory.meshApiClient,
            rgmapiClient = meshAdapterFactory.rgmapiClient,
            standardDispatchers = meshAdapterFactory.standardDispatchers,
            cacheManager = meshAdapterFactory.cacheManager
        )
        meshAdapters[userRouter.routerUniqueId] = adapter
    }

    private fun addMeshAdapterIfEligible(
        userRouter: UserRouter,
    ) {
        // A router that is not eligible gets no entry and falls back to defaultMeshAdapter; an
        // entry added earlier is never removed here.
        if (meshUtil.isEligibleForMesh(routerType = userRouter.routerType)) {
            updateMeshAdapterEntry(userRouter = userRouter)
        }
    }

    private fun getMeshAdapter(routerId: String): MeshBaseAdapter {
        return meshAdapters[routerId] ?: defaultMeshAdapter
    }

    /**
     * Builds [MeshHeaderData] from the cached router state in [routerEntries].
     */
    private fun buildMeshHeaderData(routerId: String): MeshHeaderData {
        // Missing values become empty strings, so a mesh call still goes out before router info
        // has loaded; hasMeshHeaderData tells the callers whether to load it first.
        val routerMasterData = routerEntries[routerId]?.second?.currentStateValue
        val telecomInfo = routerMasterData?.routerInfo?.telecomInfo
        return MeshHeaderData(
            imei = telecomInfo?.imei.orEmpty(),
            msisdn = telecomInfo?.msisdn.orEmpty(),
            imsi = telecomInfo?.imsi.orEmpty(),
            serialNo = routerMasterData?.routerInfo?.routerHardwareInfo?.serialNumber.orEmpty(),
        )
    }

    /**
     * Checks the cached router state for the IMEI, IMSI and serial number the mesh calls need.
     */
    private fun hasMeshHeaderData(routerId: String): Boolean {
        val routerMasterData = routerEntries[routerId]?.second?.currentStateValue
        val telecomInfo = routerMasterData?.routerInfo?.telecomInfo
        val imei = telecomInfo?.imei.orEmpty()
        val imsi = telecomInfo?.imsi.orEmpty()
        val serialNumber = routerMasterData?.routerInfo?.routerHardwareInfo?.serialNumber.orEmpty()
        // All three values must be non-empty, otherwise setRouterFirewall and resetRouter reload router
        // info first.
        return imei.isNotEmpty() && imsi.isNotEmpty() && serialNumber.isNotEmpty()
    }

    private suspend fun getMeshListAfterRouterInfoFallback(
        routerUniqueId: String,
        userRequest: Boolean,
    ): Resource<*> {
        // Sets isMeshLoading whatever the caller, and clears it on any result; only a success
        // replaces the mesh list.
        routerEntries[routerUniqueId]?.second?.updateState { it.copy(isMeshLoading = true) }

        val resource = getMeshAdapter(routerUniqueId).getMeshList(
            buildMeshHeaderData(routerUniqueId),
            userRequest
        )
        if (resource is Resource.Success<*>) {
            @Suppress("UNCHECKED_CAST")
            routerEntries[routerUniqueId]?.second?.updateState {
                it.copy(mesh = (resource.data as? List<MeshUIData>).orEmpty(), isMeshLoading = false)
            }
        } else {
            routerEntries[routerUniqueId]?.second?.updateState { it.copy(isMeshLoading = false) }
        }
        return resource
    }

    /**
     * Returns the router adapter registered for the given routerId, or a default
     * adapter if none is registered.
     */
    private fun getRouterAdapterOrDefault(routerId: String): RouterBaseAdapter {
        return routerEntries[routerId]?.first ?: defaultRouterAdapter
    }

    private fun isNonHsiUserRouter(routerUniqueId: String): Boolean {
        // Matches the id exactly, with case counted, against the published router list; an id
        // missing from rcmState returns false.
        val userRouter = rcmState.value.userRouters.firstOrNull { it.routerUniqueId == routerUniqueId }
        return userRouter != null && !userRouter.isFromHSILine
    }

    private suspend fun getDeviceByMacIdWitMeshConnectedName(
        routerUniqueId: String,
        macId: String,
        routerType: RouterType,
    ): Resource<*> {
        // Runs the full setup path without loading indicators, which also republishes the router's
        // device list, then searches by MAC ignoring case. No match gives Error, and a failed load
        // passes its message on.
        val resource: Resource<*>? = startRouterSetup(routerUniqueId, false, false, routerType)
        if (resource != null && resource.hasData()) {
            @Suppress("UNCHECKED_CAST")
            val device = (resource.data as List<Device>?)?.firstOrNull {
                macId.equals(it.address?.mac, ignoreCase = true)
            }
            return if (device != null) Resource.Success<Device>(device) else Resource.Error<Device>()
        }
        return Resource.Error<Device>(resource?.message)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun getDeviceForLocalToRemote(
        routerUniqueId: String,
        userRequest: Boolean,
    ): Resource<*> {
        // Syncs router info first, showing its loading flag, so that mapDevices receives the
        // router; the value is null if the sync failed.
        val router = (syncRouter(routerUniqueId, true, true) as? Resource<*>)?.data as Router?
        var devices: List<Device>? = emptyList()
        var meshDevices: List<MeshUIData>? = emptyList()
        // Devices and the mesh list load in parallel, and awaitAll waits for both; a failed
        // result, or one that is not a list, leaves the variable null.
        awaitAll(
            coroutineScope.async {
                devices = getRouterAdapterOrDefault(routerUniqueId).getDevices(userRequest).data as? List<Device>
            },
            coroutineScope.async {
                meshDevices = getMeshListAfterRouterInfoFallback(routerUniqueId, false).data as? List<MeshUIData>
            },
        )

        val adapter = getRouterAdapterOrDefault(routerUniqueId)
        // The remote schedules are looked up by the devices' MAC addresses.
        val remoteDevices = adapter.getSchedules(devices?.mapNotNull { it.address?.mac }.orEmpty())
        // When a device list exists, mapDevices merges the devices with the remote schedules, mesh
        // data and router info, with false as its second argument.
        val deviceList = devices
        if (deviceList != null) {
            return mapDevices(
                deviceList,
                false,
                remoteDevices.data as List<Schedule>?,
                meshDevices,
                router,
                languageService
            )
        }

        // Fall back to the router's own device list
        routerEntries[routerUniqueId]?.second?.updateState { it.copy(isDevicesLoading = true) }
        // The fallback sets isDevicesLoading back to true; startRouterSetup clears it after this
        // call returns.
        return getRouterAdapterOrDefault(routerUniqueId).getDevices(userRequest)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun getDevicesForMeshEligibleRGMRouter(
        routerUniqueId: String,
        userRequest: Boolean,
    ): Resource<*> {
        // Uses the same parallel load as getDeviceForLocalToRemote but without a schedule lookup;
        // both lists must be non-null, otherwise the result is Error with a fixed message.
        val router = (syncRouter(routerUniqueId, true, true) as? Resource<*>)?.data as Router?
        var devices: List<Device>? = emptyList()
        var meshDevices: List<MeshUIData>? = emptyList()
        awaitAll(
            coroutineScope.async {
                devices = getRouterAdapterOrDefault(routerUniqueId).getDevices(userRequest).data as? List<Device>
            },
            coroutineScope.async {
                meshDevices = getMeshListAfterRouterInfoFallback(routerUniqueId, false).data as? List<MeshUIData>
            },
        )

        val deviceList = devices
        val meshList = meshDevices
        if (deviceList != null && meshList != null) {
            return mapDevices(deviceList, true, null, meshList, router, languageService)
        }
        return Resource.Error<List<Device>>("Unable to Fetch Data")
    }

    /**
     * Branches are checked in order. An HSI-line router that is not IDENTIFIED is decided by its
     * onboarding flag alone, even when CACHED. The else branch is reached only for IDENTIFIED,
     * onboarded routers and is the only branch that contacts the router; for example, an
     * IDENTIFIED, onboarded router whose admin login fails gets ADMIN_PASSWORD.
     */
    private suspend fun getRouterCardType(userRouter: UserRouter): RouterCardType {
        return when {
            // Scenario 0: From HSI line, not Identified (SetupFlow)
            userRouter.isFromHSILine && userRouter.sourceType != RouterSourceType.IDENTIFIED -> {
                // If router not onboarded -> Setup Required
                if (userRouter.onboardingFlag.not()) {
                    RouterCardType.SETUP
                } else {
                    // If router is onboarded then show router card with level 1 data.
                    RouterCardType.STATUS
                }
            }
            // Scenario 1: Not connected to router -> Show cached data
            userRouter.sourceType == RouterSourceType.CACHED -> {
                RouterCardType.GATEWAY_DISCONNECTED
            }
            // Scenario 2: connected to the router, router UI login not setup
            userRouter.sourceType == RouterSourceType.IDENTIFIED && !userRouter.onboardingFlag -> {
                RouterCardType.SETUP
            }
            // Not identified, onboarded -> manage
            userRouter.sourceType != RouterSourceType.IDENTIFIED && userRouter.onboardingFlag -> {
                RouterCardType.MANAGE
            }
            // Scenario 2: Not Connected user, not login , setup is not done
            userRouter.sourceType != RouterSourceType.IDENTIFIED && !userRouter.onboardingFlag -> {
                RouterCardType.SETUP
            }
            // Scenario 3: Connected to the router, router login is setup
            else -> {
                if (refreshRouterData(routerUniqueId = userRouter.routerUniqueId).hasData()) {
                    RouterCardType.STATUS
                } else {
                    RouterCardType.ADMIN_PASSWORD
                }
            }
        }
    }

    // region Private Helper Methods
    private fun createRouterAdapter(
        userRouter: UserRouter,
    ): RouterBaseAdapter {
        // The RGM flag takes precedence over the API type; otherwise HSI and NOKIA routers use
        // their own factories, and each call builds a new adapter.
        return if (userRouter.isRGMEnabled) {
            RGMAdapter(
                iCorePreference = rgmAdapterFactory.iCorePreference,
                userRouter = userRouter,
                cacheManager = rgmAdapterFactory.cacheManager,
                rgmApiClient = rgmAdapterFactory.rgmApiClient,
                standardDispatchers = rgmAdapterFactory.standardDispatchers
            )
        } else {
            when (userRouter.routerAPIType) {
                RouterAPIType.HSI ->
                    hsiAdapterFactory.createAdapter(userRouter = userRouter)
                RouterAPIType.NOKIA ->
                    nokiaAdapterFactory.createAdapter(userRouter = userRouter)
            }
        }
    }

    /**
     * Runs asynchronously, so the caller returns before the rebuild finishes.
     */
    private fun initialise() {
        coroutineScope.launch {
            // The rebuild reads the user's routers (the profile's, the cached and the one on the
            // local network) rather than rcmState.
            createAdaptersForRoutersAndUpdateState(userRouterRepository.getUserRouters())
        }
    }

    /**
     * The first pass runs only after one full delay; each pass walks the routers published at that
     * moment, one after another.
     */
    private fun initLocalRouterAutoRefreshJob() {
        autoRefreshJob = coroutineScope.launch {
            while (isActive) {
                delay(refreshTime * 1_000L)
                rcmState.value.userRouters.forEach {
                    refreshRouterDataIfConnected(routerId = it.routerUniqueId)
                }
            }
        }
    }

    /**
     * Each refresh after a successful probe is launched on its own and not awaited, with no
     * loading indicators and no user request.
     */
    private suspend fun refreshRouterDataIfConnected(routerId: String) {
        val resource = fetchDevice(routerUniqueId = routerId)
        // for refreshes the data
        if (resource is Resource.Success<*>) {
            coroutineScope.launch { syncRouter(routerId, false, false) }
            coroutineScope.launch {
                updateMeshSettings(routerId, false, false)
            }
            coroutineScope.launch {
                setRouterFirewall(routerId, false)
            }
        }
    }

    /**
     * Creates and registers an adapter for each router, replays a pending admin password,
     * resolves the card type of each router and publishes the result to [rcmState].
     * Starts the auto refresh job if it is not running yet.
     */
    private suspend fun createAdaptersForRoutersAndUpdateState(routers: List<UserRouter>) {
        // An empty list publishes an empty state and leaves the refresh loop as it is; routers
        // dropped from a later list keep their routerEntries.
        if (routers.isEmpty()) {
            rcmState.update { it.copy(userRouters = emptyList(), fromCache = false) }
        } else {
            val updatedRouters =
                buildList(routers.size) {
                    routers.forEach {
                        // Every rebuild installs a fresh adapter for each router. An existing
                        // state wrapper is kept, so flows handed out earlier by observeRouter
                        // keep receiving updates.
                        val adapter = createRouterAdapter(userRouter = it)
                        val wrapper = routerEntries[it.routerUniqueId]?.second ?: RouterMasterDataFlowWrapper()
                        // Registration comes before the password replay and getRouterCardType,
                        // because both look up the adapter by id.
                        routerEntries[it.routerUniqueId] = adapter to wrapper

                        // Replay an admin password kept for this router in memory
                        pendingAdminPasswords[it.routerUniqueId]?.let { savedPassword ->
                            authenticateLocally(
                                routerId = it.routerUniqueId,
                                password = savedPassword,
                                username = pendingAdminUsernames[it.routerUniqueId] ?: "admin"
                            )
                        }

                        addMeshAdapterIfEligible(userRouter = it)
                        // Card type resolution can log in to the router, so a rebuild waits on
                        // each router in turn before it publishes.
                        add(it.copy(routerCardType = getRouterCardType(userRouter = it)))
                    }
                }
            // Publishes once, after every router is processed; fromCache set to false marks the
            // rebuild as done.
            rcmState.update { it.copy(userRouters = updatedRouters, fromCache = false) }

            // A running loop is kept, so only a non-empty rebuild with no loop running starts one.
            if (autoRefreshJob == null) {
                initLocalRouterAutoRefreshJob()
            }
        }
    }

    /**
     * Authenticates the local adapter of the router with the given credentials.
     */
    private fun authenticateLocally(
        routerId: String,
        password: String,
        username: String,
    ): Resource<*> {
        // A non-local adapter yields Error; callers in this class do not use the result.
        val adapter = getRouterAdapterOrDefault(routerId = routerId)
        return (adapter as? LocalRouterBaseAdapter)?.authenticate(
            username,
            password
        ) ?: Resource.Error<Any>()
    }
    // endregion
}
