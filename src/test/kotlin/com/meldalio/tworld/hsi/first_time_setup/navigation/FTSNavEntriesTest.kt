package com.meldalio.tworld.hsi.first_time_setup.navigation

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.R
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.hsi.HSIScreens
import com.meldalio.tworld.hsi.first_time_setup.await_upgrade.FTSAwaitGatewayUpgradeViewModel
import com.meldalio.tworld.hsi.first_time_setup.bluetooth_failed.FTSBluetoothConnectionFailedViewModel
import com.meldalio.tworld.hsi.first_time_setup.connect_power.FTSConnectToPowerViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.hsi.first_time_setup.inbox_contents.FTSInboxContentsViewModel
import com.meldalio.tworld.hsi.first_time_setup.landing.FTSLandingViewModel
import com.meldalio.tworld.hsi.first_time_setup.lets_connect.FTSLetsConnectToGatewayViewModel
import com.meldalio.tworld.hsi.first_time_setup.qr_code.permissiondenied.FTSScanQRCodePermissionDeniedViewModel
import com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code.FTSScanQRCodeViewModel
import com.meldalio.tworld.hsi.first_time_setup.qr_code.scanfailed.FTSScanQRCodeFailedViewModel
import com.meldalio.tworld.hsi.first_time_setup.wan_strength.poorstrength.FTSWANStrengthPoorViewModel
import com.meldalio.tworld.hsi.first_time_setup.wifi_permission.FTSWifiPermissionViewModel
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import io.mockk.mockk
import io.mockk.verify
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class FTSNavEntriesTest {

    @get:Rule
    val rule = ScreenActivityRule()
    private val screens = HSIScreens(rule)
    private val analytics = screens.analytics
    private val navigation = screens.navigation
    private val fts = FTSDelegate()
    private val illustrations = RouterIllustrationsUtility()

    @Test
    fun needingASetupOpensTheGatewayChoice() {
        screens.open(FTSLandingViewModel(fts, mockk(relaxed = true), SavedStateHandle(), analytics, navigation, screens.language, mockk(relaxed = true), mockk(relaxed = true))) {
            FTSLandingNavContent(mockk(relaxed = true))
        }
        screens.click(R.string.hsi_fts_exit_gateway_button_secondary)
        verify { navigation.navigateToRoute("fts") }
    }

    @Test
    fun aCompleteBoxGoesOnToPlacingTheGateway() {
        screens.open(FTSInboxContentsViewModel(analytics, fts, navigation, SavedStateHandle(mapOf("routerType" to "NOKIA")), illustrations)) {
            FTSInboxContentsRoute(mockk(relaxed = true))
        }
        screens.click(R.string.smart_modem_network_setup_button_next)
        verify { navigation.navigateToRoute("placement_gateway?isFromFTSFlow=true") }
    }

    @Test
    fun aFoundPlaceGoesOnToScanningTheGatewaysCode() {
        screens.open(FTSLetsConnectToGatewayViewModel(analytics, fts, illustrations, navigation)) { FTSLetsConnectRoute(mockk(relaxed = true)) }
        screens.click(com.meldalio.tworld.hsi.R.string.hsi_first_time_setup_placement_tips_button)
        verify { navigation.navigateToRoute(route = "fts_scan_qr_code") }
    }

    @Test
    fun noCodeOnTheGatewayAsksForItsPassword() {
        screens.open(FTSScanQRCodeViewModel(analytics, navigation, mockk(relaxed = true))) { FTSScanQRCodeRoute(mockk(relaxed = true)) }
        screens.click(R.string.hsi_fts_scanqr_screen_secondBtnText)
        verify { navigation.navigateToRoute(route = "fts_enter_admin_password") }
    }

    @Test
    fun aDeniedCameraLeadsToEnteringTheDetails() {
        screens.open(FTSScanQRCodePermissionDeniedViewModel(analytics, navigation)) { FTSNavGraphLambda24(mockk(relaxed = true)) }
        screens.click(R.string.hsi_fts_scan_qr_code_success_registration_action_activation_enter_details)
        verify { navigation.navigateToRoute("fts_enter_admin_password") }
    }

    @Test
    fun aFailedScanLeadsToEnteringTheDetails() {
        screens.open(FTSScanQRCodeFailedViewModel(analytics, navigation)) { FTSNavGraphLambda25(mockk(relaxed = true)) }
        screens.click(2132019003)
        verify { navigation.navigateToRoute("fts_enter_admin_password") }
    }

    @Test
    fun aPoweredGatewayIsAwaitedWhileItRestarts() {
        screens.open(FTSConnectToPowerViewModel(analytics, fts, illustrations, navigation)) { ftsConnectToPowerDestination(mockk(relaxed = true)) }
        screens.click(2132018925)
        verify { navigation.navigateToRoute("fts_awaiting_gateway_restart") }
    }

    @Test
    fun noUpgradeRunningGoesOnToTheWifiPermission() {
        screens.open(FTSAwaitGatewayUpgradeViewModel(analytics, fts, mockk(relaxed = true), navigation, illustrations)) {
            ftsAwaitGatewayUpgradeDestination(mockk(relaxed = true))
        }
        screens.click(R.string.fts_await_gateway_upgrade_no_button_text)
        verify { navigation.navigateToRoute("fts_wifi_permission") }
    }

    @Test
    fun aFailedBluetoothConnectionFallsBackToWifi() {
        screens.open(FTSBluetoothConnectionFailedViewModel(analytics, navigation)) { BluetoothConnectionFailedScreenEntry(mockk(relaxed = true)) }
        screens.click(R.string.wifi_pairing_network_dialog_retry)
        verify { navigation.navigateToRoute("fts_wifi_permission") }
    }

    @Test
    fun theWifiPermissionGoesOnToConnecting() {
        screens.open(FTSWifiPermissionViewModel(analytics, navigation, mockk(relaxed = true))) { FTSWifiPermissionScreenEntry(mockk(relaxed = true)) }
        screens.click(R.string.str_next)
        verify { navigation.navigateToRoute("fts_connecting_to_gateway") }
    }

    @Test
    fun aPoorSignalExplainsAGoodSpot() {
        screens.open(FTSWANStrengthPoorViewModel(analytics, fts, navigation)) { WanStrengthPoorDestination(mockk(relaxed = true)) }
        screens.click(2132019916)
        verify { navigation.navigateToRoute("fts_whats_a_good_spot") }
    }
}
