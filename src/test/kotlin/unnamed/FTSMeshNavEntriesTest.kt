package unnamed

import android.app.Application
import com.meldalio.tworld.R
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.hsi.HSIScreens
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.hsi.first_time_setup.data.MeshOnboardingDelegate
import com.meldalio.tworld.hsi.first_time_setup.mesh.access_point_setup_start.FTSMeshSetupStepsViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_connect.FTSMeshEthernetConnectViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_failure.FTSMeshEthernetFailureViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_landing.FTSMeshEthernetLandingViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_placement.FTSMeshEthernetPlacementViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_power_up.FTSMeshEthernetPowerUpViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_setting_up.FTSMeshEthernetSettingUpViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.finish_setup.FTSMeshFinishSetupViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.power_on.FTSMeshWifiPowerOnViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.capture_qr_code.FTSMeshCaptureQRCodeScreenEvent
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.capture_qr_code.FTSMeshCaptureQRCodeViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.communicating_error.FTSMeshQrCodeCommunicatingErrorViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.configuring_error.FTSMeshQrCodeConfiguringErrorViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.onboarding_error.FTSMeshQrCodeOnboardingErrorViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scan_failure.FTSMeshScanQrCodeFailureViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scanqr.FTSMeshScanQrCodeViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.start.FTSMeshStartViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.whatsinbox.FTSMeshWhatsInBoxViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.wifi_access_position.FTSMeshWifiAccessPointViewModel
import com.meldalio.tworld.hsi.reusables.mesh.HSIMeshSetupCancelDialogNavHandlerImpl
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.meldalio.tworld.twcoreinterface.data.Resource
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class FTSMeshNavEntriesTest {

    @get:Rule
    val rule = ScreenActivityRule()
    private val screens = HSIScreens(rule)
    private val analytics = screens.analytics
    private val navigation = screens.navigation
    private val mesh = MeshOnboardingDelegate()
    private val cancel = HSIMeshSetupCancelDialogNavHandlerImpl(navigation)
    private val orientation = mockk<com.meldalio.tworld.hsi.gateway_placement_assistant.orientation_sensor.TWDeviceOrientationHelper>(relaxed = true)
    private val meshUtil = MeshUtil(mockk(relaxed = true) { every { getConfig().modules.hsi } returns null }, mockk(relaxed = true), mockk())

    @Test
    fun theSetupStepsGoOnToTheBoxContentsOfTheRouter() {
        screens.open(FTSMeshSetupStepsViewModel(analytics, navigation, mesh)) { FTSMeshSetupStepsNavEntry(mockk(relaxed = true)) }
        screens.click(R.string.hsi_fts_access_point_setup_start_lets_go_button)
        verify { navigation.navigateToRoute("fts_inbox_contents?routerType=NOKIA") }
    }

    @Test
    fun letsGoOpensWhatsInTheBox() {
        screens.open(FTSMeshStartViewModel(analytics, FTSDelegate(), mesh, cancel, navigation)) { FtsMeshStartComposable(mockk(relaxed = true)) }
        screens.click(R.string.FTSMeshStartScreen_content_button_lets_go)
        verify { navigation.navigateToRoute("mesh_whats_in_box") }
    }

    @Test
    fun aFullBoxGoesOnToScanningTheCode() {
        screens.open(FTSMeshWhatsInBoxViewModel(analytics, cancel, navigation)) { WhatsInBoxComposable(mockk(relaxed = true)) }
        screens.click(R.string.hsi_fts_mesh_whats_in_the_box_screen_button_primary)
        verify { navigation.navigateToRoute("mesh_scan_qr_code") }
    }

    @Test
    fun aCodeThatCannotBeScannedTurnsToEthernet() {
        screens.open(FTSMeshScanQrCodeViewModel(analytics, orientation, cancel, navigation)) { ScanQrCodeComposable(mockk(relaxed = true)) }
        screens.click(R.string.hsi_fts_scanqr_screen_secondBtnText)
        verify { navigation.navigateToRoute("mesh_ethernet_landing") }
    }

    @Test
    fun aScannedAccessPointAcceptedByTheGatewayGoesOnToPositioningIt() {
        mesh.routerUniqueId = "R-1"
        coEvery { screens.router.resetRouter("R-1", "DPP:K:abc;;") } returns Resource.Success("AP-1")
        // The camera screen does not open under Robolectric (CameraX has no camera): the scan goes through the
        // route's event handler.
        CaptureQRCodeEventHandler(FTSMeshCaptureQRCodeViewModel(analytics, navigation, screens.router, mesh, meshUtil))
            .invoke(FTSMeshCaptureQRCodeScreenEvent.OnQRCodeScanningSuccess(listOf("DPP:K:abc;;")))
        screens.idle()
        verify { navigation.navigateToRoute("mesh_wifi_access_position") }
    }

    @Test
    fun theAccessPointCodeIsSentWhenAnotherCodeWasScannedFirst() {
        mesh.routerUniqueId = "R-1"
        coEvery { screens.router.resetRouter("R-1", "DPP:K:abc;;") } returns Resource.Success("AP-1")
        CaptureQRCodeEventHandler(FTSMeshCaptureQRCodeViewModel(analytics, navigation, screens.router, mesh, meshUtil))
            .invoke(FTSMeshCaptureQRCodeScreenEvent.OnQRCodeScanningSuccess(listOf("WIFI:S:HomeNet;;", "DPP:K:abc;;")))
        screens.idle()
        verify { navigation.navigateToRoute("mesh_wifi_access_position") }
    }

    @Test
    fun aFailedScanIsTriedAgain() {
        screens.open(FTSMeshScanQrCodeFailureViewModel(analytics, orientation, cancel, navigation)) { ScanFailureRoute(mockk(relaxed = true)) }
        screens.click(R.string.hsi_fts_mesh_scan_qr_button_primary)
        verify { navigation.navigateToRoute("mesh_capture_qr_code") }
    }

    @Test
    fun anOnboardingErrorScansAgain() {
        screens.open(FTSMeshQrCodeOnboardingErrorViewModel(analytics, orientation, cancel, navigation)) { OnboardingErrorRoute(mockk(relaxed = true)) }
        screens.click(R.string.fts_mesh_error_numeric_password_button_scan)
        verify { navigation.navigateToRoute("mesh_capture_qr_code") }
    }

    @Test
    fun aConfiguringErrorScansAgain() {
        screens.open(FTSMeshQrCodeConfiguringErrorViewModel(analytics, orientation, cancel, navigation)) { ConfiguringErrorRoute(mockk(relaxed = true)) }
        screens.click(R.string.hsi_fts_mesh_qr_scan_qr_code)
        verify { navigation.navigateToRoute("mesh_capture_qr_code") }
    }

    @Test
    fun aCommunicatingErrorGoesBackToScanning() {
        screens.open(FTSMeshQrCodeCommunicatingErrorViewModel(analytics, orientation, cancel, navigation)) {
            FTSMeshQrCodeCommunicatingErrorDestination(mockk(relaxed = true))
        }
        screens.click(R.string.hsi_fts_mesh_qr_code_communicating_error_screen_button_primary)
        verify { navigation.navigateToRoute("mesh_scan_qr_code") }
    }

    @Test
    fun aPositionedAccessPointIsPoweredOn() {
        screens.open(FTSMeshWifiAccessPointViewModel(analytics, cancel, navigation)) { FTSMeshWifiAccessPointNavEntry(mockk(relaxed = true)) }
        screens.click(R.string.hsi_fts_mesh_wifi_access_point_screen_button_primary)
        verify { navigation.navigateToRoute("mesh_wifi_power_on") }
    }

    @Test
    fun aPoweredAccessPointGoesOnToNaming() {
        screens.open(FTSMeshWifiPowerOnViewModel(analytics, cancel, navigation)) { FTSMeshWifiPowerOnNavEntry(mockk(relaxed = true)) }
        screens.click(R.string.ftsMeshSetupNext)
        verify { navigation.navigateToRoute("mesh_finish_setup") }
    }

    @Test
    fun gotItLeavesTheFinishedSetup() {
        screens.open(FTSMeshFinishSetupViewModel(analytics, navigation)) { FTSMeshFinishSetupNavEntry(mockk(relaxed = true)) }
        screens.click(R.string.telekom_mesh_finish_setup_get_it)
        verify { navigation.navigateWithOptions(any(), "hsi?selected_tab=overview&isFromAddNewGateway=false&isMeshRemoveSuccess=false") }
    }

    @Test
    fun theEthernetSetupStartsWithPoweringUp() {
        screens.open(FTSMeshEthernetLandingViewModel(analytics, StandardDispatchersImpl(), mesh, screens.router, cancel, navigation)) {
            FTSMeshEthernetLandingNavEntry(mockk(relaxed = true))
        }
        screens.click(2132022447)
        verify { navigation.navigateToRoute(route = "mesh_ethernet_power_on") }
    }

    @Test
    fun aPoweredUpAccessPointIsConnected() {
        screens.open(FTSMeshEthernetPowerUpViewModel(analytics, cancel, navigation)) { ethernetPowerUpScreenLambda(mockk(relaxed = true)) }
        screens.click(R.string.hsi_mesh_ethernet_power_up_next)
        verify { navigation.navigateToRoute("mesh_ethernet_connect") }
    }

    @Test
    fun aConnectedCableGoesOnToSettingUp() {
        screens.open(FTSMeshEthernetConnectViewModel(analytics, cancel, navigation)) { ethernetConnectScreenLambda(mockk(relaxed = true)) }
        screens.click(2132022450)
        verify { navigation.navigateToRoute("mesh_ethernet_setting_up") }
    }

    @Test
    fun oneMoreConnectedAccessPointEndsTheSettingUp() {
        coEvery { screens.router.setRouterFirewall(any(), true) } returns Resource.Success(
            listOf(mockk<MeshUIData>(relaxed = true) { every { isInConnectedState } returns true })
        )
        screens.open(FTSMeshEthernetSettingUpViewModel(analytics, screens.router, meshUtil, mesh, cancel, navigation)) {
            FTSMeshEthernetSettingUpNavEntry(mockk(relaxed = true))
        }
        verify { navigation.navigateToRoute("mesh_ethernet_placement") }
    }

    @Test
    fun aPlacedAccessPointFinishesTheSetup() {
        screens.open(FTSMeshEthernetPlacementViewModel(analytics, cancel, navigation)) { FTSMeshEthernetPlacementNavEntry(mockk(relaxed = true)) }
        screens.click(R.string.hsi_done)
        verify { navigation.navigateToRoute(route = "mesh_finish_setup") }
    }

    @Test
    fun anEthernetFailureConnectsAgain() {
        screens.open(FTSMeshEthernetFailureViewModel(analytics, cancel, navigation)) { FTSMeshEthernetFailureNavEntry(mockk(relaxed = true)) }
        screens.click(R.string.hsi_mesh_ethernet_failure_button_try_again)
        verify { navigation.navigateToRoute("mesh_ethernet_connect") }
    }
}
