package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.virtual_boundary.ConnectVirtualBoundaryInteractor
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
class AddVirtualBoundaryRadiusScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun editingASavedPlaceShowsItsNameAndRadiusWithDone() {
        val dispatchers = StandardDispatchersImpl()
        val interactor = ConnectVirtualBoundaryInteractor(mockk(), dispatchers)
        interactor.placesData = PlacesData("p1", "g1", "Home", "Home", "1 Main St", LatLng(1.0, 2.0), 900.0, 15.0)
        val viewModel = AddVirtualBoundaryRadiusViewModel(
            RuntimeEnvironment.getApplication(), interactor, mockk(relaxed = true), { mockk<LocationHelper>(relaxed = true) },
            mockk(relaxed = true), dispatchers, mockk(relaxed = true)
        )
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                val state by viewModel.state.collectAsStateWithLifecycle()
                AddVirtualBoundaryRadiusScreen(viewModel, state, bundleOf("ENTER_FROM" to "EDIT_PLACES_RADIUS"))
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.state.value
        assertTrue(state.isFromEdit)
        assertEquals("Home", state.locationSearchText.text)
        assertEquals(LatLng(1.0, 2.0), state.currentLatLng)
        assertEquals(900.0, state.radius, 0.0)
        val texts = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(texts.contains("text-2132021320"))
    }
}
