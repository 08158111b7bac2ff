package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import android.app.Application
import android.text.SpannableString
import androidx.activity.addCallback
import androidx.compose.ui.semantics.SemanticsActions
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.meldalio.tworld.R
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.hsi.HSIScreens
import com.meldalio.tworld.hsi.data.HSIRepository
import com.meldalio.tworld.hsi.data.remote.TowerResponse
import com.meldalio.tworld.hsi.gateway_placement_assistant.confirm_location.GPALocationConfirmViewModel
import com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_video.GPAExoPlayerInstance
import com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_video.GPAVideoViewModel
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPAAddress
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate
import com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address.GPAManualAddressViewModel
import com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions.GPASignalDirectionViewModel
import com.meldalio.tworld.hsi.gateway_placement_assistant.trouble_gateway.GPATroubleGatewayViewModel
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class GPAStepsNavEntriesTest {

    @get:Rule
    val rule = ScreenActivityRule()
    private val screens = HSIScreens(rule)
    private val analytics = screens.analytics
    private val navigation = screens.navigation
    private val gpa = GPADelegate()

    @Test
    fun aPickedAddressIsLocatedAndConfirmedNext() {
        val prediction = mockk<AutocompletePrediction> {
            every { placeId } returns "p1"
            every { getFullText(any()) } returns SpannableString("1 Main St, Springfield")
            every { getSecondaryText(any()) } returns SpannableString("Springfield")
        }
        val address = mockk<GPAAddress> {
            coEvery { addressPredications("Main") } returns listOf(prediction)
            coEvery { fetchCoordinatesByPlaceId("p1") } returns LatLng(47.6, -122.3)
        }
        screens.open(GPAManualAddressViewModel(analytics, address, gpa, navigation)) { ManualAddressNavEntry(mockk(relaxed = true)) }
        screens.type("Main")
        screens.idle(1_000)
        screens.click("1 Main St, Springfield")
        screens.click(R.string.hsi_gpa_manual_address_btCheck)
        verify { navigation.navigateToRoute(GPARoutes.CONFIRM_LOCATION.route) }
        assertEquals(Triple(47.6, -122.3, "N"), gpa.getPosition())
    }

    @Test
    fun aConfirmedLocationWithATowerShowsTheSignalDirection() {
        gpa.setPosition("N", 47.6, -122.3)
        val repository = mockk<HSIRepository> { coEvery { getTowerLocation("47.6,-122.3") } returns TowerResponse.Success("NE") }
        screens.open(GPALocationConfirmViewModel(analytics, gpa, repository, navigation)) { LocationConfirmNavEntry(mockk(relaxed = true)) }
        screens.click(R.string.gpa_confirm_location_button_next)
        verify { navigation.navigateToRoute(GPARoutes.SIGNAL_DIRECTIONS.route) }
        assertEquals("NE", gpa.getPosition().third)
    }

    @Test
    fun afterTheSignalDirectionTheGatewayIsUnplugged() {
        gpa.setPosition("NE", 47.6, -122.3)
        screens.open(GPASignalDirectionViewModel(analytics, gpa, navigation, mockk(relaxed = true))) { GPANavGraphSingleton13(mockk(relaxed = true)) }
        screens.click(R.string.hsi_gpa_signal_direction_button)
        verify { navigation.navigateToRoute(GPARoutes.UNPLUG_GATEWAY.route) }
    }

    @Test
    fun tryingAgainGoesBackAStep() {
        var backs = 0
        screens.open(GPATroubleGatewayViewModel(analytics)) { GPANavGraphSingleton3(mockk(relaxed = true)) }
        screens.activity.onBackPressedDispatcher.addCallback { backs++ }
        screens.click(2132019240)
        assertEquals(1, backs)
    }

    @Test
    fun closingTheVideoSharesTheLocation() {
        screens.open(GPAVideoViewModel(analytics, navigation, GPAExoPlayerInstance(RuntimeEnvironment.getApplication()))) {
            mockk<androidx.navigation.NavBackStackEntry>(relaxed = true).GPAVideoDestination()
        }
        nodes(screens.root).last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        verify { navigation.navigate(GPARoutes.SHARE_LOCATION.route) }
    }
}
