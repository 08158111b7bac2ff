package com.meldalio.tworld.hsi

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.R
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.hsi.askey.HSIUnsupportedAskeyGatewayScreen
import com.meldalio.tworld.hsi.askey.HSIUnsupportedAskeyGatewayViewModel
import com.meldalio.tworld.hsi.landing.top_bar.HSILandingTopAppBar
import com.meldalio.tworld.hsi.landing.top_bar.HSILandingTopAppBarViewModel
import com.meldalio.tworld.hsi.reconnect.event.IRouterReconnectionEvent
import com.meldalio.tworld.hsi.reconnect.navigation.reconnectingScreen
import com.meldalio.tworld.hsi.reconnect.reconnecting.HSIReconnectingViewModel
import com.meldalio.tworld.hsi.reusables.bottomsheet.wifi_share.ConnectWifiShareBottomSheetViewModel
import com.meldalio.tworld.hsi.reusables.bottomsheet.wifi_share.HSIWifiShareBottomSheetImpl
import com.meldalio.tworld.hsi.standard_launch.lets_get_you_auto_reconnected.HSILetsGetYouAutoReconnectedViewModel
import com.meldalio.tworld.hsi.standard_launch.navigation.AutoReconnectedScreen
import com.meldalio.tworld.hsi.standard_launch.navigation.WifiConnectionInProcessScreen
import com.meldalio.tworld.hsi.standard_launch.wifi_connection_in_process.HSIWiFiConnectionInProcessViewModel
import com.meldalio.tworld.reusables.qrcode.QRCodeGenerator
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterSourceType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.wifi_connection.TWWiFiConnectionManager
import com.meldalio.tworld.twcore.wifi_connection.TWWiFiConnectionState
import com.meldalio.tworld.twcoreinterface.data.Resource
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class HSIReconnectAndBarsTest {

    @get:Rule
    val rule = ScreenActivityRule()
    private val screens = HSIScreens(rule)
    private val analytics = screens.analytics
    private val navigation = screens.navigation
    private val router = screens.router
    private val handle = SavedStateHandle(mapOf("routerUniqueId" to "SN-1"))
    private val gateway = UserRouter(
        imei = "", msisdn = "", isRGMEnabled = false, chServiceId = "", manufacturer = "Nokia", serialNumber = "SN-1",
        model = "5G21", name = "Home", productClass = "", softwareVersion = "", onboardingFlag = true,
        sourceType = RouterSourceType.IDENTIFIED, isFromHSILine = true, networkSSID = "HomeNet",
    )
    private val wifi = mockk<TWWiFiConnectionManager> {
        coEvery { establishConnectionWithLocalNetwork("HomeNet", "Secret123") } returns TWWiFiConnectionState.Success
    }

    init {
        every { router.getWifiCredentials("SN-1") } returns ("HomeNet" to "Secret123")
        every { router.getRouters() } returns listOf(gateway)
        coEvery { router.refreshDevices(any(), any()) } returns Resource.Success(gateway)
    }

    @Test
    fun autoConnectingWithSavedCredentialsStartsTheConnection() {
        screens.open(HSILetsGetYouAutoReconnectedViewModel(analytics, handle, navigation, mockk(relaxed = true), router)) { AutoReconnectedScreen() }
        screens.click(R.string.t_mobile_home_internet_tw_hsi_let_get_you_autoconnect_button)
        verify { navigation.navigateWithOptions(any(), "hsi_std_launch_connection_in_progress?routerUniqueId=SN-1") }
    }

    @Test
    fun aRejoinedOnboardedGatewayOpensItsLanding() {
        coEvery { router.refreshRouterData("SN-1") } returns Resource.Success(mockk<Router>())
        screens.open(HSIWiFiConnectionInProcessViewModel(analytics, handle, navigation, wifi, RouterIllustrationsUtility(), router)) {
            WifiConnectionInProcessScreen()
        }
        screens.idle(2_100)
        verify { navigation.navigateWithOptions(any(), "hsi?routerUniqueId=SN-1&isFromAddNewGateway=false&isMeshRemoveSuccess=false") }
    }

    @Test
    fun theConnectingScreenIllustrationIsARawAnimation() {
        val viewModel = HSIWiFiConnectionInProcessViewModel(analytics, handle, navigation, wifi, RouterIllustrationsUtility(), router)
        val illustration = viewModel.state.value.illustrationToShow
        assertEquals("raw", RuntimeEnvironment.getApplication().resources.getResourceTypeName(illustration))
    }

    @Test
    fun reconnectingToTheSameGatewayCompletes() {
        val events = mockk<IRouterReconnectionEvent>(relaxed = true)
        screens.open(HSIReconnectingViewModel(analytics, handle, wifi, RouterIllustrationsUtility(), router, events)) {
            reconnectingScreen(mockk(relaxed = true))
        }
        screens.idle(2_100)
        verify { events.onReconnectCompleted() }
    }

    @Test
    fun anUnsupportedAskeyGatewayOpensTheStore() {
        screens.open(HSIUnsupportedAskeyGatewayViewModel(analytics)) {
            HSIUnsupportedAskeyGatewayScreen(onEvent = androidx.lifecycle.viewmodel.compose.viewModel<HSIUnsupportedAskeyGatewayViewModel>()::onEvent)
        }
        screens.click(com.meldalio.tworld.twcore.R.string.hsi_single_screen_community_unsupported_cta_label)
        assertEquals(Intent.ACTION_VIEW, shadowOf(screens.activity).nextStartedActivity.action)
    }

    @Test
    fun theTopBarNamesTheHeldGatewaysNetwork() {
        screens.holder.userRouter = gateway
        screens.open(
            HSILandingTopAppBarViewModel(analytics, screens.holder, screens.language, navigation, mockk(relaxed = true), router, RouterIllustrationsUtility())
        ) { HSILandingTopAppBar(isTabSelected = { false }) }
        assertTrue("HomeNet" in screens.texts())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTopBarDrawsItsBackButton() {
        screens.holder.userRouter = gateway
        screens.open(
            HSILandingTopAppBarViewModel(analytics, screens.holder, screens.language, navigation, mockk(relaxed = true), router, RouterIllustrationsUtility())
        ) { HSILandingTopAppBar(isTabSelected = { false }) }
        val back = screens.shown().first { it.config.getOrNull(SemanticsProperties.TestTag).orEmpty().endsWith("/hsi_overview_toolbar_back") }.boundsInWindow
        val decor = screens.activity.window.decorView
        val frame = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
        // something other than the bar's background is drawn where the back button is
        val colours = (back.left.toInt() until back.right.toInt()).flatMap { x -> (back.top.toInt() until back.bottom.toInt()).map { frame.getPixel(x, it) } }
        assertTrue(colours.distinct().size > 1)
    }

    @Test
    fun theWifiShareSheetDrawsTheNetworksQrCode() {
        val generator = mockk<QRCodeGenerator> { coEvery { generateQRCodeForWiFiDetails(any(), any(), any(), any()) } returns null }
        val network = Network("w1", "HomeNet", "Secret123", true, true, true, encryptionVersion = "WPA2")
        screens.open(ConnectWifiShareBottomSheetViewModel(analytics, router, generator)) {
            HSIWifiShareBottomSheetImpl(router).showWifiShareBottomSheet(true, "SN-1", network, {}, {}, {}, {}, {})
        }
        coVerify { generator.generateQRCodeForWiFiDetails("HomeNet", "Secret123", "WPA", any()) }
    }
}
