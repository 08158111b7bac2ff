package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.KWConnectVirtualBoundaryInteractor
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Coordinate
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Shape
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.location.LocationHelper
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h800dp")
class KwAddVirtualBoundaryRadiusScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun editingASavedBoundaryShowsItsNameCentreAndRadiusWithDone() {
        val dispatchers = StandardDispatchersImpl()
        val interactor = KWConnectVirtualBoundaryInteractor(mockk(relaxed = true), dispatchers)
        interactor.boundaryData = VBData(
            "g1", "watch-1", "School", "School", "2 Elm St", LatLng(1.0, 2.0), 900.0, 15.0, true, null, false, null,
            GeofenceData(null, Coordinate(latitude = 1.0, longitude = 2.0), 900.0, Shape.CIRCLE), null
        )
        val viewModel = KwAddVirtualBoundaryRadiusViewModel(
            RuntimeEnvironment.getApplication(), mockk(relaxed = true), mockk(relaxed = true), { mockk<LocationHelper>(relaxed = true) },
            mockk(relaxed = true), dispatchers, interactor, mockk(relaxed = true),
            SavedStateHandle(mapOf("ENTER_FROM" to "EDIT_PLACES_RADIUS")), dispatchers, mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true)
        )
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                val state by viewModel.state.collectAsStateWithLifecycle()
                kwAddVirtualBoundaryRadiusScreen(viewModel, state, null)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.state.value
        assertTrue(state.isFromEdit)
        assertEquals("School", state.locationSearchText.text)
        assertEquals(LatLng(1.0, 2.0), state.currentLatLng)
        assertEquals(900.0, state.radius, 0.0)
        val texts = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(texts.contains("text-${R.string.doneLabel}"))
    }

    @Test
    fun locatingAWatchThatHasReportedNoLocationLeavesTheMapWhereItIs() {
        val dispatchers = StandardDispatchersImpl()
        val viewModel = KwAddVirtualBoundaryRadiusViewModel(
            RuntimeEnvironment.getApplication(), mockk(relaxed = true), mockk(relaxed = true), { mockk<LocationHelper>(relaxed = true) },
            mockk(relaxed = true), dispatchers, KWConnectVirtualBoundaryInteractor(mockk(relaxed = true), dispatchers), mockk(relaxed = true),
            SavedStateHandle(), dispatchers, mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true)
        )
        // A watch as the server sends it before its device has reported a location.
        val watch = Gson().fromJson("""{"id": "watch-1", "name": "Robin"}""", KidsWatch::class.java)
        viewModel.updateState { it.copy(watchDetails = watch) }
        val centre = viewModel.state.value.currentLatLng

        viewModel.onEvent(KwAddVirtualBoundaryRadiusEvent.OnLocateWatchClicked)

        assertEquals(centre, viewModel.state.value.currentLatLng)
    }
}
