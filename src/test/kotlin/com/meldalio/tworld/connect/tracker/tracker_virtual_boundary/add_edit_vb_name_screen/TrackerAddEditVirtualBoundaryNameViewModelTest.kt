package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.repository.TrackerRepository
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.ConnectTrackerVBInteractor
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen.TrackerVBData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Coordinate
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Shape
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackerAddEditVirtualBoundaryNameViewModelTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val navigationManager = mockk<NavigationManager>(relaxed = true)

    private fun editingHome(): TrackerAddEditVirtualBoundaryNameViewModel {
        val interactor = ConnectTrackerVBInteractor(mockk<TrackerRepository>(), StandardDispatchersImpl())
        interactor.selectedVirtualBoundary = TrackerVBData(
            "vb-1", "dev-1", "Home", "Main St", "1 Main St", LatLng(47.6, -122.3), 300.0, 14.0,
            false, null, false, null, GeofenceData(null, Coordinate(-122.3, 47.6), 300.0, Shape.CIRCLE)
        )
        return TrackerAddEditVirtualBoundaryNameViewModel(
            RuntimeEnvironment.getApplication(),
            interactor,
            SnackBarDelegate(),
            mockk<IAnalyticsHelper>(relaxed = true),
            SavedStateHandle(mapOf("ENTER_FROM" to "TRACKER_EDIT_VB", "device_id" to "dev-1")),
            navigationManager
        )
    }

    @Test
    fun editingAPlaceEnablesSaveOnlyOnceTheNameChangesAndCancelReturnsToTheRoot() {
        val viewModel = editingHome()
        viewModel.initialize(null)
        shadowOf(Looper.getMainLooper()).idle()
        val loaded = viewModel.state.value
        assertTrue(loaded.isFromEdit)
        assertEquals("Home", loaded.boundaryName.text)
        assertEquals("dev-1", loaded.deviceId)
        assertEquals(300.0, loaded.placeRadius, 0.0)
        assertFalse(loaded.isSaveButtonEnabled)

        BoundaryNameChangeAction(viewModel)(TextFieldValue("Gym"))
        assertEquals("Gym", viewModel.state.value.boundaryName.text)
        assertTrue(viewModel.state.value.isSaveButtonEnabled)
        BoundaryNameChangeAction(viewModel)(TextFieldValue(""))
        assertFalse(viewModel.state.value.isSaveButtonEnabled)

        viewModel.onEvent(TrackerAddEditVirtualBoundaryNameEvent.OnCancelPressed())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        verify { navigationManager.navigateToRoot() }
    }

    @Test
    fun theTopBarsSaveSavesTheRenamedPlace() {
        val viewModel = editingHome()
        viewModel.initialize(null)
        BoundaryNameChangeAction(viewModel)(TextFieldValue("Gym"))
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides mockk<LanguageService>(relaxed = true)) {
                CustomTitleAppBar(viewModel.state.collectAsState().value, viewModel, LocalTWValues.current.literals)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val save = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == "Save" } }
        save.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        verify { navigationManager.navigateToRoot() }
    }
}
