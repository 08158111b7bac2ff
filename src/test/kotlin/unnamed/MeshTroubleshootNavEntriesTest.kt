package unnamed

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.R
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.hsi.HSIScreens
import com.meldalio.tworld.hsi.first_time_setup.data.MeshTroubleshootDelegate
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_great_spot.MeshTroubleshootAllSetSuccessViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_weak_connection.MeshTroubleshootAllSetWeakConnViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.connection_check.MeshTroubleshootConnectionCheckViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_start.MeshTroubleshootPlacementGuideLandingViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step1.MeshTroubleshootPlacementGuideStep1ViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step2.MeshTroubleshootPlacementGuideStep2ViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step3.MeshTroubleshootPlacementGuideStep3ViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step4.MeshTroubleshootPlacementGuideStep4ViewModel
import com.meldalio.tworld.hsi.reusables.mesh.MeshTroubleshootCancelDialogNavHandlerImpl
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
class MeshTroubleshootNavEntriesTest {

    @get:Rule
    val rule = ScreenActivityRule()
    private val screens = HSIScreens(rule)
    private val navigation = screens.navigation
    private val delegate = MeshTroubleshootDelegate()
    private val cancel = MeshTroubleshootCancelDialogNavHandlerImpl(navigation)

    @Test
    fun letsGoOpensTheFirstStep() {
        val handle = SavedStateHandle(mapOf("mesh_service_id" to "M-1", "popup_destination" to "hsi_mesh_detail"))
        screens.open(MeshTroubleshootPlacementGuideLandingViewModel(screens.analytics, handle, delegate, cancel, navigation)) {
            MeshTroubleshootPlacementGuideLandingNavEntry(mockk(relaxed = true))
        }
        screens.click(R.string.hsi_fts_mesh_troubleshoot_placement_guide_cta_next)
        verify { navigation.navigateToRoute("mesh_placement_guide_step_1") }
    }

    @Test
    fun stepOneGoesOnToStepTwo() {
        screens.open(MeshTroubleshootPlacementGuideStep1ViewModel(screens.analytics, delegate, cancel, navigation)) {
            MeshTroubleshootPlacementGuideStep1NavEntry(mockk(relaxed = true))
        }
        screens.click(R.string.mesh_placement_guide_next_hsi)
        verify { navigation.navigateToRoute("mesh_placement_guide_step_2") }
    }

    @Test
    fun stepTwoGoesOnToStepThree() {
        screens.open(MeshTroubleshootPlacementGuideStep2ViewModel(screens.analytics, delegate, cancel, navigation)) {
            MeshTroubleshootPlacementGuideStep2NavEntry(mockk(relaxed = true))
        }
        screens.click(R.string.hsi_mesh_placement_guide_step_next)
        verify { navigation.navigateToRoute(route = "mesh_placement_guide_step_3") }
    }

    @Test
    fun exitInStepTwosCancelDialogLeavesTheGuide() {
        delegate.troubleshootTitle = "hsi_mesh_detail"
        screens.open(MeshTroubleshootPlacementGuideStep2ViewModel(screens.analytics, delegate, cancel, navigation)) {
            MeshTroubleshootPlacementGuideStep2NavEntry(mockk(relaxed = true))
        }
        screens.click(2132022535)
        screens.click(R.string.hsi_add_device_dialog_cancel_button_exit)
        verify { navigation.dispatchCommand(match { it.navOptions?.popUpToRoute == "hsi_mesh_detail" }) }
    }

    @Test
    fun stepThreeGoesOnToStepFour() {
        screens.open(MeshTroubleshootPlacementGuideStep3ViewModel(screens.analytics, delegate, cancel, navigation)) {
            MeshTroubleshootPlacementGuideStep3Destination(mockk(relaxed = true))
        }
        screens.click(R.string.cmn_next)
        verify { navigation.navigateToRoute(route = "mesh_placement_guide_step_4") }
    }

    @Test
    fun stepFourTestsTheLocation() {
        screens.open(MeshTroubleshootPlacementGuideStep4ViewModel(screens.analytics, delegate, cancel, navigation)) {
            MeshTroubleshootPlacementGuideStep4Destination(mockk(relaxed = true))
        }
        screens.click(R.string.app_act_provisioning_test_btn)
        verify { navigation.navigateToRoute("mesh_connection_check") }
    }

    @Test
    fun aConnectedAccessPointOnAGoodSignalEndsOnTheGreatSpot() {
        delegate.troubleshootMessage = "M-1"
        coEvery { screens.router.setRouterFirewall(any(), true) } returns Resource.Success(
            listOf(mockk<MeshUIData>(relaxed = true) {
                every { meshServiceId } returns "M-1"
                every { isInConnectedState } returns true
                every { isWifiConnected } returns false
            })
        )
        val util = MeshUtil(mockk(relaxed = true) { every { getConfig().modules.hsi } returns null }, mockk(), mockk())
        screens.open(MeshTroubleshootConnectionCheckViewModel(screens.analytics, screens.router, delegate, util, screens.holder, cancel, navigation)) {
            ConnectionCheckComposable(mockk(relaxed = true))
        }
        verify { navigation.navigateToRoute("mesh_all_set_great_spot") }
    }

    @Test
    fun doneOnTheGreatSpotReturnsToWhereTheTroubleshootStarted() {
        delegate.troubleshootTitle = "hsi_mesh_detail"
        screens.open(MeshTroubleshootAllSetSuccessViewModel(screens.analytics, delegate, navigation)) {
            MeshTroubleshootAllSetSuccessDestination(mockk(relaxed = true))
        }
        screens.click(R.string.mesh_check_all_set_button_title)
        verify { navigation.dispatchCommand(match { it.navOptions?.popUpToRoute == "hsi_mesh_detail" }) }
    }

    @Test
    fun tryingAgainOnAWeakConnectionRestartsTheGuide() {
        screens.open(MeshTroubleshootAllSetWeakConnViewModel(screens.analytics, delegate, cancel, navigation)) {
            AllSetWeakConnComposable(mockk(relaxed = true))
        }
        screens.click(R.string.hsi_first_time_setup_mesh_troubleshoot_try_again)
        verify { navigation.navigateToRoute("mesh_placement_guide_step_1") }
    }
}
