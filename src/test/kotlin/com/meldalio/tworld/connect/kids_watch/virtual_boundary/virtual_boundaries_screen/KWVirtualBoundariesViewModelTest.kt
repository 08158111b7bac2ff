package com.meldalio.tworld.connect.kids_watch.virtual_boundary.virtual_boundaries_screen

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.repository.ConnectRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.KWConnectVirtualBoundaryInteractor
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries.AddVirtualBoundaryRequest
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries.GeofenceX
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries.Point
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KWVirtualBoundariesViewModelTest {

    private val server = BackEndServer().start(0)
    private val repository = ConnectRepository(
        SyncUpApiClient(
            Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(NetworkResponseAdapterFactory()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        ),
        mockk(relaxed = true)
    )
    private val syncUpPreference = mockk<ISyncUpPreference>(relaxed = true)
    private val viewModel = KWVirtualBoundariesViewModel(
        RuntimeEnvironment.getApplication(), mockk(relaxed = true),
        KWConnectVirtualBoundaryInteractor(repository, StandardDispatchersImpl()), mockk(relaxed = true),
        SnackBarDelegate(), mockk(relaxed = true), SavedStateHandle(), mockk(relaxed = true),
        StandardDispatchersImpl(), syncUpPreference
    )

    @After
    fun tearDown() {
        server.close()
    }

    private fun waitUntil(done: () -> Boolean) {
        awaitMain { done() }
    }

    @Test
    fun listsTheWatchBoundariesAndPausesOneAtTheServer() {
        runBlocking {
            repository.addVirtualBoundary(
                AddVirtualBoundaryRequest(
                    true, listOf("watch-1"), null, GeofenceX(null, Point(47.6, -122.3), 300.0, "CIRCLE"),
                    "School", "ACTIVE", null
                )
            )
        }
        viewModel.setDeviceId("watch-1")
        viewModel.onEvent(KWVirtualBoundariesEvent.GetKidsWatchVirtualBoundaryList(mockk(relaxed = true), "watch-1"))
        waitUntil { viewModel.state.value.kwVirtualBoundariesList?.size == 1 }
        val boundary = viewModel.state.value.kwVirtualBoundariesList!!.single()
        assertEquals("School", boundary.name)

        boundary.active = false
        viewModel.onEvent(KWVirtualBoundariesEvent.OnItemVirtualBoundaryPausedOrUnPaused(boundary))
        waitUntil { !viewModel.state.value.loadingMore }
        verify(timeout = 5000) { syncUpPreference.resetState() }

        val fresh = KWVirtualBoundariesViewModel(
            RuntimeEnvironment.getApplication(), mockk(relaxed = true),
            KWConnectVirtualBoundaryInteractor(repository, StandardDispatchersImpl()), mockk(relaxed = true),
            SnackBarDelegate(), mockk(relaxed = true), SavedStateHandle(), mockk(relaxed = true),
            StandardDispatchersImpl(), syncUpPreference
        )
        fresh.onEvent(KWVirtualBoundariesEvent.GetKidsWatchVirtualBoundaryList(mockk(relaxed = true), "watch-1"))
        waitUntil { fresh.state.value.kwVirtualBoundariesList?.size == 1 }
        assertEquals(false, fresh.state.value.kwVirtualBoundariesList!!.single().active)
    }
}
