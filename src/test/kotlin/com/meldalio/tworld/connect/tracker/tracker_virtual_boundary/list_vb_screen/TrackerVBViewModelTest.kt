package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.repository.TrackerRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.ConnectTrackerVBInteractor
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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
class TrackerVBViewModelTest {

    private lateinit var server: BackEndServer

    @Before
    fun setUp() {
        server = BackEndServer().start(0)
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun listsTheTrackersBoundariesAndOpensTheAddFlow() {
        val apiClient = SyncUpApiClient(
            Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(NetworkResponseAdapterFactory()),
            OkHttpClient(),
            server.baseUrl(),
            arrayOf(),
            null
        )
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val interactor = ConnectTrackerVBInteractor(TrackerRepository(apiClient), StandardDispatchersImpl())
        val viewModel = TrackerVBViewModel(
            RuntimeEnvironment.getApplication(),
            mockk<IAnalyticsHelper>(relaxed = true),
            navigationManager,
            interactor,
            SnackBarDelegate(),
            mockk<LanguageService>(relaxed = true)
        )

        viewModel.getBoundaryList()
        awaitMain { viewModel.boundaries.isNotEmpty() }
        assertEquals(listOf("School"), viewModel.boundaries.map { it.name })
        assertEquals(listOf("thing-tracker"), viewModel.boundaries.first().thingIds)
        assertFalse(viewModel.state.value.isOwnVBListEmpty)
        assertTrue(viewModel.state.value.isSharedTrackerAvailable)
        assertFalse(viewModel.state.value.firstTimeLoading)

        viewModel.onEvent(TrackerVBEvent.OnAddVirtualBoundaryClicked)
        verify { navigationManager.navigateToRoute("tracker_add_virtual_boundary_radius?ENTER_FROM=TRACKER_ADD_VB") }
        // The chosen boundary is handed to the edit screen through the interactor.
        viewModel.onEvent(TrackerVBEvent.OnEditVirtualBoundaryClicked(viewModel.boundaries.first()))
        assertEquals("School", interactor.selectedVirtualBoundary?.name)
        assertEquals(200.0, interactor.selectedVirtualBoundary!!.radius, 0.0)
        verify { navigationManager.navigateToRoute("tracker_add_virtual_boundary_name?ENTER_FROM=TRACKER_EDIT_VB") }
        viewModel.onEvent(TrackerVBEvent.NavigateBack)
        verify { navigationManager.navigateToRoot() }
    }
}
