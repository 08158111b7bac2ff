package com.meldalio.tworld.connect.virtual_boundary.virtual_boundaries_screen

import android.app.Application
import android.os.Bundle
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.repository.ConnectRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.virtual_boundary.ConnectVirtualBoundaryInteractor
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class VirtualBoundariesViewModelTest {

    private lateinit var server: BackEndServer
    private lateinit var interactor: ConnectVirtualBoundaryInteractor
    private val navigationManager = mockk<NavigationManager>(relaxed = true)

    @Before
    fun setUp() {
        server = BackEndServer().start(0)
        val apiClient = SyncUpApiClient(
            Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(NetworkResponseAdapterFactory()),
            OkHttpClient(),
            server.baseUrl(),
            arrayOf(),
            null
        )
        interactor = ConnectVirtualBoundaryInteractor(
            ConnectRepository(apiClient, mockk<IEnvironment>(relaxed = true)),
            StandardDispatchersImpl()
        )
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun waitFor(condition: () -> Boolean) {
        awaitMain { condition() }
    }

    @Test
    fun listsTheGroupsBoundariesTogglesOneAndOpensItForEditing() {
        val viewModel = VirtualBoundariesViewModel(
            RuntimeEnvironment.getApplication(),
            mockk<IAnalyticsHelper>(relaxed = true),
            interactor,
            navigationManager,
            interactor,
            SnackBarDelegate(),
            mockk<LanguageService>(relaxed = true)
        )
        viewModel.unpackArgBundle(Bundle().apply {
            putString("groupId", "group-family")
            putString("groupName", "Family")
        })
        waitFor { viewModel.boundaryView.isNotEmpty() }
        assertEquals(listOf("Home"), viewModel.boundaryView.map { it.name })
        assertEquals("Family", viewModel.state.value.groupName)

        viewModel.updateVbToggle(false, "place-home", "Home", 0)
        waitFor { server.requests().contains("PUT /syncup/auth/groups/group-family/places/place-home/update/notifications") && !viewModel.state.value.loading }
        assertFalse(viewModel.state.value.loading)

        val home = viewModel.boundaryView.first()
        viewModel.handleEvent(VirtualBoundariesEvent.OnEditVirtualBoundaryClicked(home))
        assertEquals("place-home", interactor.placesData?.id)
        assertEquals(150.0, interactor.placesData?.radius ?: 0.0, 0.0)
        verify {
            navigationManager.navigateToRoute(
                route = "add_virtual_boundary_name?ENTER_FROM=EDIT_PLACES_RADIUS,SELECTED_GROUP_NAME=Family,SELECTED_GROUP_ID=group-family"
            )
        }

        viewModel.handleEvent(VirtualBoundariesEvent.OnAddVirtualBoundaryClicked)
        verify {
            navigationManager.navigateToRoute(
                route = "add_virtual_boundary_radius?ENTER_FROM=ADD_NEW_PLACES,SELECTED_GROUP_NAME=Family,SELECTED_GROUP_ID=group-family"
            )
        }
    }
}
