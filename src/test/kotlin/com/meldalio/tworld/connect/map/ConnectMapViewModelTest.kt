package com.meldalio.tworld.connect.map

import android.app.Application
import android.net.Uri
import com.azure.android.communication.common.CommunicationTokenCredential
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.feature.connectinterface.models.syncup.Product
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.DeviceModelType
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.DeviceLinkOperation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.GrantRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.CreateOnboardingRequest
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import android.os.Looper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import android.content.Context
import com.meldalio.tworld.cms.data.CmsRepository
import com.meldalio.tworld.cms.data.remote.CmsApiClient
import com.meldalio.tworld.cms.preferences.CmsPreferences
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.hsiinterface.navigation.HSINavRoutes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import com.meldalio.tworld.connect.tracker.navigation.TrackerRoute
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatchActivityTabs
import io.mockk.verify
import io.mockk.mockkStatic
import io.mockk.unmockkStatic
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Rule
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSupportBottomSheetViewModel
import com.meldalio.tworld.hsi.reusables.bottomsheet.gateway_offline.ConnectGatewayOfflineViewModel
import com.meldalio.tworld.twcore.location.LocationHelper
import dagger.Lazy
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.repository.ConnectRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.connect.kids_watch.setting.feature.KidsSettingInteractor
import com.meldalio.tworld.feature.connectinterface.IFFDebugUtilRepository
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.routersdkinterface.domain.model.master.RCMState
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.connectivity.ConnectivityUtils
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectMapViewModelTest {

    private val server = BackEndServer().start(0)
    private val apiClient = SyncUpApiClient(
        CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
        OkHttpClient(), server.baseUrl(), arrayOf(), null
    )
    private lateinit var viewModel: ConnectMapViewModel

    @get:Rule
    val screen = ScreenActivityRule()

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(viewModel)
        ShadowLooper.idleMainLooper()
        unmockkStatic(FirebaseMessaging::class)
        server.close()
    }

    /** Idles the main looper until [done] holds, for at most [rounds] rounds of 20 ms. */
    private fun settle(rounds: Int = 250, done: () -> Boolean) = repeat(rounds) {
        if (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun newViewModel(navigation: NavigationManager = mockk(relaxed = true),
        flags: IFFDebugUtilRepository = mockk(relaxed = true) { every { getWatchTrackingFeatureStatus() } returns true },
        cms: ICmsRepository = mockk(relaxed = true),
        kidsSetting: KidsSettingInteractor = mockk(relaxed = true)): ConnectMapViewModel {
        val module = ConnectModule()
        val interactor = ConnectMapInteractor(
            ConnectRepository(apiClient, mockk(relaxed = true)), module.providesKidsWatchRepository(apiClient),
            module.providesTrackerRepository(apiClient), module.providesDriveRepository(apiClient), StandardDispatchersImpl()
        )
        val routers = mockk<IRouterCommunicationManager>(relaxed = true)
        every { routers.observeState() } returns MutableStateFlow(RCMState())
        every { routers.observeRouter(any()) } returns MutableStateFlow(RouterMasterData())
        val connectivity = mockk<ConnectivityUtils>(relaxed = true)
        every { connectivity.isNetworkConnected() } returns true
        val app = RuntimeEnvironment.getApplication()
        return ConnectMapViewModel(
            mockk(relaxed = true), interactor, mockk(relaxed = true), mockk(relaxed = true), Lazy { mockk<LocationHelper>(relaxed = true) },
            mockk(relaxed = true), mockk(relaxed = true), routers, mockk(relaxed = true), StandardDispatchersImpl(),
            mockk(relaxed = true), navigation, app, mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), SavedStateHandle(), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), RouterIllustrationsUtility(), mockk(relaxed = true), mockk(relaxed = true), cms,
            connectivity, app, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), kidsSetting, mockk(relaxed = true),
            mockk(relaxed = true), flags
        )
    }

    @Test
    fun showsTheFamilysWatchFromTheDashboardOnTheMap() {
        viewModel = newViewModel()
        viewModel.getDashboardCombinedItems()
        awaitMain { viewModel.state.value.dashboardCombined != null }

        val watch = viewModel.state.value.getDashboardMembers()
            .single { it.thingType == DashboardCombinedTypes.KIDSWATCH.key && it.thingId == "thing-watch" }
        assertEquals("Robin", watch.memberName)
        assertEquals(47.6062, watch.lat!!, 0.0)
        assertEquals("device-watch", watch.deviceId)

        // The pairing back end holds the same watch, so its details load from the start.
        viewModel.getKidsWatchDetailsForLiveTracking(watch.thingId!!, false)
        settle { viewModel.state.value.selectedDashboardListWatch != null }
        assertEquals(watch.deviceId, viewModel.state.value.selectedDashboardListWatch?.currentDevice?.id)
    }

    @Test
    fun confirmingTheUnpairTakesTheDeviceOffTheWatch() {
        val module = ConnectModule()
        val watches = module.providesKidsWatchRepository(apiClient)
        viewModel = newViewModel(kidsSetting = KidsSettingInteractor(
            module.providesKidsSettingRepository(apiClient), mockk(relaxed = true), watches, StandardDispatchersImpl()
        ))

        viewModel.onEvent(ConnectMapEvents.OnUnpairConfirmButtonClicked("device-watch"))
        settle { !viewModel.state.value.showUnpairLoader }

        val watch = runBlocking { (watches.getKidsWatchDetails("thing-watch") as NetworkResult.Success).response.data!! }
        assertEquals(null, watch.currentDevice)
    }

    @Test
    fun aVideoCallToThePairedWatchOpensTheCallScreenWithTheIssuedToken() {
        val pairing = ConnectModule().providesPairingRepository(apiClient)
        val thingId = runBlocking {
            val id = (pairing.createOnboarding(CreateOnboardingRequest("Robin", null, relation = null, birthdate = null, coppa = null))
                as NetworkResult.Success).response.data!!.id
            pairing.grantAccess(GrantRequest(DeviceModelType.WATCH1, "356938035643809", Product.KIDSWATCH, "test"))
            pairing.linkDevice(id, DeviceLinkOperation(DeviceLinkOperation.Kind.REGISTER, "356938035643809", lastFourIcc = null))
            id
        }
        val navigation = mockk<NavigationManager>(relaxed = true)
        viewModel = newViewModel(navigation)
        viewModel.getKidsWatchDetailsForLiveTracking(thingId, false)
        settle { viewModel.state.value.selectedDashboardListWatch != null }

        val routes = mutableListOf<String>()
        every { navigation.navigateTo(capture(routes)) } returns Unit
        viewModel.initiateVideoCall(viewModel.state.value.selectedDashboardListWatch!!)
        settle { routes.isNotEmpty() }

        // As the nav controller reads a route.
        val arguments = Uri.parse("android-app://androidx.navigation/" + routes.single())
        assertEquals("outgoing", arguments.getQueryParameter("VIDEO_CALL_TYPE"))
        assertTrue(arguments.getQueryParameter("DEVICE_ACS_ID")!!.startsWith("8:acs:"))
        assertEquals("contact-admin", arguments.getQueryParameter("CONTACT_ID"))
        // The calling SDK's credential takes the token only as a JWT with an expiry.
        val token = arguments.getQueryParameter("ACS_TOKEN")!!
        assertEquals(token, CommunicationTokenCredential(token).token.get().token)
    }

    @Test
    fun aTrackersBoundaryListOpensForTheSignedInUser() {
        val navigation = mockk<NavigationManager>(relaxed = true)
        viewModel = newViewModel(navigation)
        viewModel.onEvent(ConnectMapEvents.OpenTrackerListVBScreen("device-tracker", "Backpack", false, true, "U-1001"))
        verify { navigation.navigateTo(TrackerRoute.buildTrackerListRoute("device-tracker", "Backpack", false, true, "U-1001")) }
    }

    @Test
    fun theGatewaySheetsNetworkSettingsOpenThatGatewayInHomeInternet() {
        val navigation = mockk<NavigationManager>(relaxed = true)
        viewModel = newViewModel(navigation)
        val router = UserRouter("imei-1", "Nokia")
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides mockk<LanguageService>(relaxed = true)) {
                val sheet = rememberStandardBottomSheetState()
                val network = remember { mutableStateOf<Pair<Network?, String>>(null to "") }
                ConnectHSIDetailBS(viewModel.routerCommunicationManager, viewModel.routerIllustrationsUtility, router,
                    WifiShareEventHandler(viewModel, rememberCoroutineScope(), network, sheet))
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val item = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.TestTag).orEmpty().endsWith(":id/connect_hsi_widget_router_options_item_2") }
        generateSequence(item) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        verify { navigation.navigateTo(HSINavRoutes.HSILandingRoutes.buildRoute(router.routerUniqueId)) }
    }

    @Test
    fun theConnectTabsPeopleTabFiltersTheMapToPeople() {
        viewModel = newViewModel()
        val root = showMainScreen()

        val tab = nodes(root.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.TestTag).orEmpty().endsWith("connect_top_menu_item_people") }
        generateSequence(tab) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MapStoreFilters.PEOPLE.key, viewModel.state.value.selectedTab)
    }

    @Test
    fun theLiveTrackingSheetOpensWhenAskedAndClosingItHidesIt() {
        viewModel = newViewModel()
        showMainScreen()
        viewModel.onEvent(ConnectMapEvents.ShowLiveTrackingDialog)
        settle(500) { ShadowDialog.getLatestDialog() != null }
        assertTrue(nodes(ShadowDialog.getLatestDialog().window!!.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .any { it.config.getOrNull(SemanticsProperties.TestTag).orEmpty().endsWith("live_tracking_drawer") })

        ShadowDialog.getLatestDialog().onBackPressed()
        settle(500) { !viewModel.state.value.isLiveTrackingSheetShown }

        assertFalse(viewModel.state.value.isLiveTrackingSheetShown)
    }

    @Test
    fun withTheGroupsFlagOnTheTopBarsButtonOpensTheFamilysGroupList() {
        viewModel = newViewModel(flags = mockk(relaxed = true) { every { getParentFeatureStatus() } returns true })
        viewModel.getDashboardCombinedItems()
        settle { viewModel.state.value.dashboardCombined != null }
        val root = showMainScreen()

        val button = nodes(root.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.TestTag).orEmpty().endsWith("connect_top_menu_global") }
        generateSequence(button) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SheetValue.Expanded, viewModel.state.value.groupBottomSheetState)
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun withTheStandInCmsWatchPairingTheSheetOffersToAddPeople() {
        // The CMS configuration as the stand-in serves it.
        val client = CmsApiClient(CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl())
        val preferences = CmsPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("cms_map", Context.MODE_PRIVATE))
        val cms = CmsRepository(client, client, preferences, preferences, mockk<IEnvironment> {
            every { appFlavor } returns "TLIFE"
            every { getCmsEnvVersion() } returns "1"
            every { getFlavorConfig(any()) } returns emptyMap<String, String>()
        })
        runBlocking { cms.loadCmsConfig() }
        viewModel = newViewModel(cms = cms)
        viewModel.getDashboardCombinedItems()
        settle { viewModel.state.value.dashboardCombined != null }
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides mockk<LanguageService>(relaxed = true)) {
                val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}
                val content = MapUIBottomSheetContent(viewModel.state.collectAsState().value, 1600f, viewModel, rememberCoroutineScope(),
                    remember { mutableStateOf<Pair<Network?, String>>(null to "") }, launcher)
                Column { with(content) { invoke(rememberStandardBottomSheetState()) } }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("imageview_plusicon") == true })
        assertTrue(viewModel.state.value.isVideoCallingEnabled)
    }

    private fun showMainScreen(): android.view.View {
        val activity = screen.start()
        packageName = activity.packageName
        // The push service is not here: the screen's token request goes to a stand-in that never answers.
        mockkStatic(FirebaseMessaging::class)
        every { FirebaseMessaging.getInstance() } returns mockk(relaxed = true)
        // The screen's HSI sheets get the view models that a Hilt activity would make.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        owner.viewModelStore.put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + FTSSupportBottomSheetViewModel::class.java.canonicalName,
            FTSSupportBottomSheetViewModel(mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)))
        owner.viewModelStore.put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + ConnectGatewayOfflineViewModel::class.java.canonicalName,
            ConnectGatewayOfflineViewModel(mockk(relaxed = true), mockk(relaxed = true), RouterIllustrationsUtility()))
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides mockk<LanguageService>(relaxed = true),
                LocalViewModelStoreOwner provides owner) {
                ConnectMainScreen(viewModel)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity.window.decorView
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun theSheetListsTheKidsWatchAndTappingItsCardShowsTheWatchsBody() {
        viewModel = newViewModel()
        viewModel.getDashboardCombinedItems()
        awaitMain { viewModel.state.value.dashboardCombined != null }
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides mockk<LanguageService>(relaxed = true)) {
                val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}
                val content = MapUIBottomSheetContent(viewModel.state.collectAsState().value, 1600f, viewModel, rememberCoroutineScope(),
                    remember { mutableStateOf<Pair<Network?, String>>(null to "") }, launcher)
                val sheet = rememberStandardBottomSheetState()
                Column { with(content) { invoke(sheet) } }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val card = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "Robin" } == true }
        generateSequence(card) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("thing-watch", viewModel.state.value.selectedWatchItem?.thingId)
        assertTrue(nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .any { it.config.getOrNull(SemanticsProperties.TestTag).orEmpty().endsWith("connect_home_sheet_kids_watch_items_1") })
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun selectingTheWatchShowsItsBodyWhoseLiveTrackingOpensTheSheetAndTheTrackerShowsItsOwn() {
        val navigation = mockk<NavigationManager>(relaxed = true)
        viewModel = newViewModel(navigation)
        viewModel.getDashboardCombinedItems()
        settle { viewModel.state.value.dashboardCombined != null }
        val members = viewModel.state.value.getDashboardMembers()
        val activity = screen.start()
        packageName = activity.packageName
        // Texts show as their resource names.
        val language = mockk<LanguageService>(relaxed = true)
        every { language.getTranslationWithArgs(any(), *anyVararg()) } answers { runCatching { activity.resources.getResourceEntryName(firstArg()) }.getOrDefault("") }
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                connectBottomSheetDetailContent(viewModel.state.collectAsState().value, 1600.dp, viewModel::onEvent, viewModel)
            }
        }
        viewModel.onEvent(ConnectMapEvents.OnConnectMarkerSelected(members.single { it.thingId == "thing-watch" }))
        settle { viewModel.state.value.selectedDashboardListWatch != null }
        shadowOf(Looper.getMainLooper()).idle()

        val liveTracking = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.TestTag).orEmpty().endsWith("connect_home_sheet_kids_watch_items_1") }
        generateSequence(liveTracking) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()
        settle { viewModel.state.value.isLiveTrackingSheetShown }
        assertTrue(viewModel.state.value.isLiveTrackingSheetShown)

        // The steps row opens the kids' watch activity on its steps tab.
        val steps = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.TestTag).orEmpty().endsWith("connect_home_sheet_kids_watch_options_1") }
        generateSequence(steps) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()
        val item = viewModel.state.value.selectedDashboardListItem!!
        val watch = android.net.Uri.encode(com.google.gson.Gson().toJson(viewModel.state.value.selectedDashboardListWatch))
        verify { navigation.navigateTo(Route.KidsWatch.buildActivityRoute(item.thingId!!, KidsWatchActivityTabs.STEPS.value, item.memberName, item.deviceId, null, watch)) }

        // The tracker flag is on, so the tracker stands in the member list.
        viewModel.onEvent(ConnectMapEvents.OnConnectMarkerSelected(members.single { it.thingType == DashboardCombinedTypes.TRACKER.key }))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .any { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "connect_home_sheet_tracker_app_title" } == true })
    }
}
