package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.KWConnectVirtualBoundaryInteractor
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius.VBData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Coordinate
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Shape
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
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
class KwAddEditVirtualBoundaryNameScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun aBoundaryFromTheListIsShownAndAPredefinedNameRenamesIt() {
        val interactor = KWConnectVirtualBoundaryInteractor(mockk(relaxed = true), StandardDispatchersImpl())
        interactor.boundaryData = VBData(
            "g1", "watch-1", "Park", "City Park", "2 Elm St", LatLng(1.0, 2.0), 300.0, 15.0, true, null, false, null,
            GeofenceData(null, Coordinate(latitude = 1.0, longitude = 2.0), 300.0, Shape.CIRCLE), null
        )
        val viewModel = KwAddEditVirtualBoundaryNameViewModel(
            RuntimeEnvironment.getApplication(), interactor, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            SavedStateHandle(mapOf("ENTER_FROM" to "EDIT_PLACES_RADIUS", "device_id" to "watch-1")), mockk(relaxed = true),
            mockk(relaxed = true)
        )
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                val state by viewModel.state.collectAsStateWithLifecycle()
                KwAddEditVirtualBoundaryNameScreen(viewModel, state)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.state.value.isFromEdit)
        assertEquals(LatLng(1.0, 2.0), viewModel.state.value.placeLatLng)
        val all = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
        assertEquals("Park", all.firstNotNullOf { it.config.getOrNull(SemanticsProperties.EditableText) }.text)

        val school = "text-${R.string.kw_add_vb_predefined_name_school}"
        val chip = all.first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == school } }
        generateSequence(chip) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(school, viewModel.state.value.boundaryName.text)
        assertTrue(viewModel.state.value.isSaveButtonEnabled)
    }
}
