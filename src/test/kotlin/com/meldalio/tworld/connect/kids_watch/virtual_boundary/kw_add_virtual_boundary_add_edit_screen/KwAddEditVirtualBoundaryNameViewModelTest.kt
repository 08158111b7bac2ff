package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.repository.ConnectRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.KWConnectVirtualBoundaryInteractor
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.VBActiveDays
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius.VBData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Coordinate
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Shape
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KwAddEditVirtualBoundaryNameViewModelTest {

    private val server = BackEndServer().start(0)
    private val repository = ConnectRepository(
        SyncUpApiClient(
            Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(NetworkResponseAdapterFactory()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        ),
        mockk(relaxed = true)
    )
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val viewModel = KwAddEditVirtualBoundaryNameViewModel(
        RuntimeEnvironment.getApplication(),
        KWConnectVirtualBoundaryInteractor(repository, StandardDispatchersImpl()),
        SnackBarDelegate(), mockk(relaxed = true), mockk(relaxed = true),
        SavedStateHandle(mapOf("device_id" to "watch-7")), navigationManager, mockk(relaxed = true)
    )

    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
        server.close()
    }

    private fun place(silentMode: Boolean) = VBData(
        "", "watch-7", "", "Park", "1 Main St", LatLng(47.6, -122.3), 250.0, 15.0, true, null, silentMode, null,
        GeofenceData(null, Coordinate(-122.3, 47.6), 250.0, Shape.CIRCLE), null
    )

    private fun boundariesOfWatch() = runBlocking {
        (repository.fetchDeviceSettings("watch-7") as NetworkResult.Success).response.data!!.geofences
    }

    @Test
    fun savingANamedPlaceAddsTheBoundaryForTheWatchAndLeavesTheScreen() {
        viewModel.vbData = place(silentMode = false)
        viewModel.updateBoundaryName("Park")
        assertTrue(viewModel.state.value.isSaveButtonEnabled)

        viewModel.onEvent(KwAddEditVirtualBoundaryNameEvent.OnSaveButtonClicked())

        awaitMain { !viewModel.state.value.loading }
        verify { navigationManager.dispatchCommand(any()) }
        assertEquals(false, viewModel.state.value.loading)
        val saved = boundariesOfWatch().single()
        assertEquals("Park", saved.name)
        assertEquals(250.0, saved.geofence.radius!!, 0.0)
    }

    @Test
    fun silentModeWithoutWeekdaysIsRefusedAndNothingIsSent() {
        viewModel.vbData = place(silentMode = true)
        viewModel.updateBoundaryName("School")
        viewModel.onEvent(KwAddEditVirtualBoundaryNameEvent.UpdateSilentMode(true))
        assertEquals(false, viewModel.state.value.isSaveButtonEnabled)

        viewModel.onEvent(KwAddEditVirtualBoundaryNameEvent.OnSaveButtonClicked())

        assertEquals(
            KwAddEditVirtualBoundaryNameScreenState.ValidationState.NO_WEEKDAY_SELECTED,
            viewModel.state.value.validationState
        )
        assertTrue(boundariesOfWatch().isEmpty())
    }

    @Test
    fun aSilentWindowPastMidnightIsSavedWithItsLength() {
        viewModel.vbData = place(silentMode = true)
        viewModel.updateBoundaryName("Home")
        viewModel.onEvent(KwAddEditVirtualBoundaryNameEvent.UpdateSilentMode(true))
        viewModel.onEvent(KwAddEditVirtualBoundaryNameEvent.OnDaySelected(VBActiveDays.MONDAY.value))
        viewModel.onEvent(KwAddEditVirtualBoundaryNameEvent.OnSelectedStartTime("22:00:00"))
        viewModel.onEvent(KwAddEditVirtualBoundaryNameEvent.OnSelectedEndTime("02:00:00"))

        viewModel.onEvent(KwAddEditVirtualBoundaryNameEvent.OnSaveButtonClicked())

        awaitMain { !viewModel.state.value.loading }
        val monday = boundariesOfWatch().single().edgeGeofenceDetectionConfig!!.recurringSchedule!!.monday!!
        assertEquals("22:00:00", monday.startTime)
        assertEquals(4 * 60 * 60, monday.duration)
    }
}
