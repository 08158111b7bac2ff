package com.meldalio.tworld.connect.virtual_boundary

import android.app.Application
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.repository.ConnectRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.AddPlaceGroupNotification
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.AddPlaceRequest
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.UpdatePlaceRequest
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.UpdatePlaceRequestParams
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.VirtualBoundaryToggleRequest
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectVirtualBoundaryInteractorTest {

    private lateinit var server: BackEndServer
    private lateinit var interactor: ConnectVirtualBoundaryInteractor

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

    private fun placeNames() = runBlocking {
        val result = interactor.getBoundaryList("group-family")
        (result as NetworkResult.Success).response.data!!.items.map { it.name }
    }

    @Test
    fun addRenameToggleAndDeleteAVirtualBoundary() = runBlocking {
        assertEquals(listOf("Home"), placeNames())

        val added = interactor.addPlaces(
            "group-family",
            AddPlaceRequest(
                name = "School",
                address = "5 Sample Road",
                addressName = "School",
                latitude = 47.6150,
                longitude = -122.3400,
                radius = 200f,
                displayZoomLevel = 15f,
                disabledThings = listOf(AddPlaceGroupNotification("thing-tracker", "TRACKER"))
            )
        )
        val place = (added as NetworkResult.Success).response.data!!
        assertEquals(listOf("Home", "School"), placeNames())

        val silenced = interactor.getGroupMembersToggleStatus("group-family", place.id)
        assertEquals(listOf("thing-tracker"), (silenced as NetworkResult.Success).response.data!!.map { it.thingId })

        interactor.updatePlaces(
            "group-family",
            place.id,
            UpdatePlaceRequest(arrayListOf(UpdatePlaceRequestParams(path = "/name", value = "Library")))
        )
        assertEquals(listOf("Home", "Library"), placeNames())

        val toggled = interactor.updateVbToggleStatus("group-family", place.id, VirtualBoundaryToggleRequest(false))
        assertFalse((toggled as NetworkResult.Success).response.data!!.isEnabledForMember)

        assertTrue(interactor.deletePlaces("group-family", place.id) is NetworkResult.Success)
        assertEquals(listOf("Home"), placeNames())
    }

    @Test
    fun aPlaceWithoutALocationOrInAnUnknownGroupIsRefused() = runBlocking {
        val noLocation = interactor.addPlaces(
            "group-family",
            AddPlaceRequest("Park", "", "", null, null, 100f, 15f, emptyList())
        )
        assertEquals("PLACE-400", (noLocation as NetworkResult.ApiError).error!!.code)

        val unknownGroup = interactor.getBoundaryList("group-missing")
        assertEquals("GROUP-404", (unknownGroup as NetworkResult.ApiError).error!!.code)
        assertEquals(listOf("Home"), placeNames())
    }
}
