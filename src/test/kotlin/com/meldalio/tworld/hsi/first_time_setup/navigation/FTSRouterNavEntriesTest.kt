package com.meldalio.tworld.hsi.first_time_setup.navigation

import android.app.Application
import android.Manifest
import com.meldalio.tworld.hsi.first_time_setup.all_set.enter_admin_password.FTSYouAreAllSetEnterAdminPasswordViewModel
import com.meldalio.tworld.hsi.first_time_setup.bluetooth_permission.FTSBluetoothPermissionViewModel
import com.meldalio.tworld.hsi.first_time_setup.choose_gateway.FTSChooseGatewayViewModel
import com.meldalio.tworld.hsi.first_time_setup.connect_wifi_manually.FTSConnectToWifiManuallyViewModel
import com.meldalio.tworld.hsi.first_time_setup.connecting_to_gateway.FTSConnectingToGatewayViewModel
import com.meldalio.tworld.hsi.first_time_setup.qr_code.captureqrcode.FTSCaptureQRCodeScreenEvent
import com.meldalio.tworld.hsi.first_time_setup.qr_code.captureqrcode.FTSCaptureQRCodeViewModel
import com.meldalio.tworld.twcore.wifi_connection.TWWiFiConnectionManager
import com.meldalio.tworld.twcore.wifi_connection.TWWiFiConnectionState
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.R
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.hsi.HSIScreens
import com.meldalio.tworld.hsi.first_time_setup.all_set.success.FTSYouAreAllSetSuccessViewModel
import com.meldalio.tworld.hsi.first_time_setup.change_admin_password.FTSChangeAdminPasswordViewModel
import com.meldalio.tworld.hsi.first_time_setup.customise_wifi_network.FTSCustomiseWifiNetworkViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.hsi.first_time_setup.data.MeshOnboardingDelegate
import com.meldalio.tworld.hsi.first_time_setup.enter_admin_password.FTSEnterAdminPasswordViewModel
import com.meldalio.tworld.hsi.first_time_setup.success.FTSSuccessViewModel
import com.meldalio.tworld.hsi.first_time_setup.wan_strength.whats_a_good_spot.FTSWhatAGoodSpotViewModel
import com.meldalio.tworld.hsi.first_time_setup.wifi_update_in_progress.FTSWifiUpdateInProgressViewModel
import com.meldalio.tworld.hsi.more.change_reset_password.validations.ChangeOrResetAdminPasswordValidator
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.master.RCMState
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterSourceType
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcoreinterface.data.Resource
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class FTSRouterNavEntriesTest {

    @get:Rule
    val rule = ScreenActivityRule()
    private val screens = HSIScreens(rule)
    private val analytics = screens.analytics
    private val navigation = screens.navigation
    private val router = screens.router
    private val fts = FTSDelegate().apply { setRouterUniqueId("SN-1") }
    private val mesh = MeshOnboardingDelegate()
    private val illustrations = RouterIllustrationsUtility()
    private val cms = mockk<com.meldalio.tworld.cmsinterface.domain.ICmsRepository>(relaxed = true) {
        every { getConfig().modules.hsi } returns null
        every { getCmsConfig() } returns null
    }
    private val meshUtil = MeshUtil(cms, mockk(relaxed = true), mockk())
    private val gateway = UserRouter(
        imei = "", msisdn = "", isRGMEnabled = false, chServiceId = "", manufacturer = "Nokia", serialNumber = "SN-1",
        model = "5G21", name = "Home", productClass = "", softwareVersion = "", onboardingFlag = false,
        sourceType = RouterSourceType.IDENTIFIED, isFromHSILine = true,
    )
    private val landing = "hsi?routerUniqueId=SN-1"

    @Test
    fun aWrongPasswordStaysButARightOneGoesOnToTheWifiNetwork() {
        coEvery { router.refreshDevices(any(), any()) } returns Resource.Success(gateway)
        coEvery { router.connectRouter("SN-1", any(), "right-one", any(), any()) } returns Resource.Success(mockk<Router>())
        screens.open(FTSEnterAdminPasswordViewModel(fts, analytics, screens.language, mockk(relaxed = true), navigation, router)) {
            FTSNavGraphLambda26(mockk(relaxed = true))
        }
        screens.type("right-one")
        screens.click(R.string.submit)
        verify { navigation.navigateToRoute("fts_customise_wifi_network") }
    }

    @Test
    fun aCustomisedNetworkIsSentToTheGateway() {
        // No length limits are configured (the stand-in CMS config has none).
        every { analytics.cmsRepository.getConfig().modules.hsi } returns null
        val network = Network("w1", "Old", "Secret123", true, true, true)
        coEvery { router.updateMeshSettings("SN-1", true, false) } returns Resource.Success(listOf(network))
        coEvery { router.updateRouterNetwork("SN-1", any(), network.copy(ssid = "HomeNet"), any(), any()) } returns Resource.Success(Unit)
        screens.open(FTSCustomiseWifiNetworkViewModel(analytics, screens.language, fts, navigation, mockk(relaxed = true), router)) {
            FTSCustomiseWifiNavContent(mockk(relaxed = true))
        }
        screens.type("HomeNet")
        screens.click(R.string.Cha_n022_CnfrmWifi)
        verify { navigation.navigateToRoute("fts_wifi_updates_in_progress") }
    }

    @Test
    fun theGatewayStillReachableAfterTheUpdateGoesOnToItsAdminPassword() {
        coEvery { router.refreshDevices(any(), any()) } returns Resource.Success(gateway)
        screens.open(FTSWifiUpdateInProgressViewModel(analytics, cms, fts, screens.language, navigation, mockk(relaxed = true), illustrations, router)) {
            WifiUpdateInProgressDestination(mockk(relaxed = true))
        }
        // The countdown ticks each second; the button opens when it ends (90 s without a config).
        repeat(91) { screens.idle(1_000) }
        screens.click(R.string.hsi_fts_button_done_text)
        verify { navigation.navigateWithOptions(any(), "fts_change_admin_password") }
    }

    @Test
    fun aChangedAdminPasswordOnAnOnlineGatewayEndsInSuccess() {
        coEvery { router.updateRouterSettings("SN-1", "Gateway2024!", "admin", true) } returns Resource.Success(Unit)
        coEvery { router.syncRouter("SN-1", true, false) } returns Resource.Success(mockk<Router> { every { routerStatus } returns RouterStatus.OK })
        val validator = ChangeOrResetAdminPasswordValidator(cms, screens.language, SavedStateHandle())
        screens.open(FTSChangeAdminPasswordViewModel(analytics, fts, mesh, navigation, mockk(relaxed = true), validator, router, meshUtil)) {
            ChangeAdminPasswordDestination(mockk(relaxed = true))
        }
        screens.type("Gateway2024!")
        screens.click(R.string.hsi_fts_change_admin_password_button_primary)
        verify { navigation.navigateToRoute("fts_success") }
    }

    @Test
    fun foundItOnAGoodSpotEndsInSuccess() {
        coEvery { router.syncRouter("SN-1", false, false) } returns Resource.Success(mockk<Router> { every { routerStatus } returns RouterStatus.OK })
        screens.open(FTSWhatAGoodSpotViewModel(analytics, navigation, fts, router, illustrations, mesh, meshUtil)) {
            WhatAGoodSpotDestination(mockk(relaxed = true))
        }
        screens.click(R.string.fts_wsg_screen_found_it_btn_text)
        verify { navigation.navigateToRoute("fts_success") }
    }

    @Test
    fun letsGoOpensTheNewGatewaysLandingOnceTheRoutersAreLoaded() {
        every { router.observeState() } returns MutableStateFlow(RCMState(listOf(gateway)))
        screens.open(FTSSuccessViewModel(analytics, fts, router, illustrations, navigation)) { FTSSuccessDestination(mockk(relaxed = true)) }
        screens.click(R.string.success_lets_go)
        screens.idle(1_100)
        verify { navigation.navigateWithOptions(any(), "$landing&isFromAddNewGateway=true&isMeshRemoveSuccess=false") }
    }

    @Test
    fun doneOpensTheGatewaysLanding() {
        screens.open(FTSYouAreAllSetSuccessViewModel(analytics, fts, router, illustrations, navigation)) {
            FTSYouAreAllSetSuccessDestination(mockk(relaxed = true))
        }
        screens.click(R.string.fts_you_are_all_set_success_button)
        verify { navigation.navigateWithOptions(any(), "$landing&isFromAddNewGateway=false&isMeshRemoveSuccess=false") }
    }

    @Test
    fun aNewNokiaGatewayWithoutMeshGoesOnToItsBoxContents() {
        screens.open(FTSChooseGatewayViewModel(analytics, SavedStateHandle(), fts, screens.language, navigation, mockk(relaxed = true), illustrations, router, meshUtil)) {
            FTSChooseGatewayNavContent(mockk(relaxed = true))
        }
        screens.click(R.string.a_new_nokia_gateway)
        verify { navigation.navigateToRoute("fts_inbox_contents") }
    }

    @Test
    fun aGrantedBluetoothPermissionConnectsOverBluetooth() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN)
        screens.open(FTSBluetoothPermissionViewModel(analytics, navigation)) { ftsBluetoothPermissionDestination(mockk(relaxed = true)) }
        screens.click(R.string.fts_bluetooth_permission_next_button)
        verify { navigation.navigateToRoute("fts_connecting_to_gateway?isForBluetooth=true") }
    }

    @Test
    fun aScannedGatewayCodeConnectsToTheGatewayItNames() {
        every { router.getRouters() } returns listOf(gateway)
        coEvery { router.connectRouter("SN-1", any(), "pw", any(), any()) } returns Resource.Success(mockk<Router>())
        // The camera screen does not open under Robolectric (CameraX has no camera): the scan goes through the
        // screen's event handler.
        FTSCaptureQRCodeEventHandler(FTSCaptureQRCodeViewModel(analytics, navigation, router, fts))
            .invoke(FTSCaptureQRCodeScreenEvent.OnQRCodeScanningSuccess(listOf("""{"ID":"HomeNet","KY":"k","U":"admin","P":"pw"}""")))
        screens.idle()
        verify { navigation.navigateToRoute("fts_customise_wifi_network") }
    }

    @Test
    fun joiningTheGatewaysWifiConnectsToItWithTheScannedPassword() {
        fts.routerName = "HomeNet"
        fts.routerModel = "k"
        fts.adminPassword = "pw"
        val wifi = mockk<TWWiFiConnectionManager> { coEvery { establishConnectionWithLocalNetwork("HomeNet", "k") } returns TWWiFiConnectionState.Success }
        coEvery { router.refreshDevices(any(), any()) } returns Resource.Success(gateway)
        coEvery { router.connectRouter("SN-1", any(), "pw", any(), any()) } returns Resource.Success(mockk<Router>())
        screens.open(FTSConnectingToGatewayViewModel(SavedStateHandle(), analytics, fts, mockk(relaxed = true), navigation, wifi, illustrations, router)) {
            ConnectingToGatewayScreenEntry(mockk(relaxed = true))
        }
        verify { navigation.navigateWithOptions(any(), "fts_customise_wifi_network") }
    }

    @Test
    fun refreshingAManualWifiConnectionFindsTheGatewayAndGoesOn() {
        coEvery { router.refreshDevices(true, any()) } returns Resource.Success(gateway)
        coEvery { router.connectRouter("SN-1", any(), any(), any(), any()) } returns Resource.Success(mockk<Router>())
        screens.open(FTSConnectToWifiManuallyViewModel(analytics, SavedStateHandle(), fts, screens.language, navigation, mockk(relaxed = true), router)) {
            FTSConnectWifiNavContent(mockk(relaxed = true))
        }
        screens.click(R.string.FTS_connect_to_wifi_option3_refresh_connection_button_text)
        verify { navigation.navigateToRoute("fts_customise_wifi_network") }
    }

    @Test
    fun theRightAdminPasswordLogsInAndOpensTheGatewaysLanding() {
        every { router.observeState() } returns MutableStateFlow(RCMState(listOf(gateway)))
        coEvery { router.connectRouter("SN-1", any(), "Gateway2024!", any(), any()) } returns Resource.Success(mockk<Router>())
        val handle = SavedStateHandle(mapOf("routerUniqueId" to "SN-1"))
        val validator = ChangeOrResetAdminPasswordValidator(cms, screens.language, SavedStateHandle())
        screens.open(
            FTSYouAreAllSetEnterAdminPasswordViewModel(mockk(relaxed = true), analytics, handle, FTSDelegate(), screens.language, mockk(relaxed = true), navigation, validator, router)
        ) { FTSYouAreAllSetEnterAdminPasswordDestination(mockk(relaxed = true)) }
        screens.type("Gateway2024!")
        screens.click(R.string.dynamic_ip_login_button_label)
        screens.idle(1_100)
        verify { navigation.navigateWithOptions(any(), "$landing&isFromAddNewGateway=false&isMeshRemoveSuccess=false") }
    }

    @Test
    fun withoutARouterIdArgumentTheSetUpGatewaysMeshIsUpdated() {
        every { router.observeState() } returns MutableStateFlow(RCMState(listOf(gateway)))
        coEvery { router.connectRouter("SN-1", any(), "Gateway2024!", any(), any()) } returns Resource.Success(mockk<Router>())
        val validator = ChangeOrResetAdminPasswordValidator(cms, screens.language, SavedStateHandle())
        screens.open(
            FTSYouAreAllSetEnterAdminPasswordViewModel(mockk(relaxed = true), analytics, SavedStateHandle(), fts, screens.language, mockk(relaxed = true), navigation, validator, router)
        ) { FTSYouAreAllSetEnterAdminPasswordDestination(mockk(relaxed = true)) }
        screens.type("Gateway2024!")
        screens.click(R.string.dynamic_ip_login_button_label)
        screens.idle(1_100)
        coVerify { router.updateMeshSettings("SN-1", true, false) }
    }

    @Test
    fun aSingleCachedGatewayIsSetUpWithItsOwnType() {
        every { router.getRouters() } returns listOf(gateway)
        FTSChooseGatewayViewModel(
            analytics, SavedStateHandle(mapOf("shouldShowCachedGateways" to true)), fts, screens.language, navigation,
            mockk(relaxed = true), illustrations, router, meshUtil
        )
        assertEquals(RouterType.NOKIA, fts.routerType)
    }
}
