package com.meldalio.tworld.connect.pairing.commonForManualAndBT

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.connect.pairing.PairingInteractor
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.CreateOnboardingRequest
import com.meldalio.tworld.feature.connectinterface.repository.IPairingRepository
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.connectivity.ConnectivityUtils
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KidsWatchPairingViewModelTest {

    private lateinit var server: BackEndServer
    private lateinit var repository: IPairingRepository
    private val routes = mutableListOf<String>()
    private val navigationManager = mockk<NavigationManager>(relaxed = true) { every { navigateToRoute(any()) } answers { routes += firstArg<String>() } }

    @Before
    fun setUp() {
        server = BackEndServer().start(0)
        val apiClient = SyncUpApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(),
            server.baseUrl(),
            arrayOf(),
            null
        )
        repository = ConnectModule().providesPairingRepository(apiClient)
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun pair(thingId: String, imei: String, lastFourIcc: String) {
        val connectivity = mockk<ConnectivityUtils>()
        every { connectivity.isNetworkConnected() } returns true
        val viewModel = KidsWatchPairingViewModel(
            mockk(relaxed = true), navigationManager, mockk(relaxed = true),
            PairingInteractor(repository, StandardDispatchersImpl()),
            SavedStateHandle(mapOf("thing_id" to thingId)), connectivity, SnackBarDelegate()
        )
        viewModel.onEvent(KidsWatchPairingEvent.UpdateIMEICode(imei))
        viewModel.onEvent(KidsWatchPairingEvent.UpdateICCIDCode(lastFourIcc))
        viewModel.onEvent(KidsWatchPairingEvent.OnNextFromICCIDCodeScreen)
        awaitMain { routes.last() != "pairing_in_progress_screen" }
    }

    @Test
    fun pairsAFreeWatchAndRefusesOneThatIsPaired() {
        val thingId = runBlocking {
            (repository.createOnboarding(CreateOnboardingRequest("Robin", null, relation = null, birthdate = null, coppa = null))
                as NetworkResult.Success).response.data!!.id
        }
        pair(thingId, "356938035643809", "654321")
        verify { navigationManager.navigateToRoute(match { it.startsWith("NavGraphPairingSuccess/Robin/$thingId/12065550190?") }) }
        val kids = runBlocking { (repository.fetchPairedDevices() as NetworkResult.Success).response.data!!.things }
        assertEquals("356938035643809", kids.single { it.id == thingId }.currentDevice?.hardwareId)

        pair(thingId, "356938035643809", "654321")
        verify { navigationManager.navigateToRoute(match { it.contains("ERROR_TYPE=REGISTERED_TO_YOU_ERROR") }) }
    }

    @Test
    fun aWatchThatCannotBeLinkedShowsThePairingError() {
        pair("thing-missing", "356938035643809", "654321")
        verify { navigationManager.navigateToRoute(match { it.contains("ERROR_TYPE=GENERAL_ERROR") }) }
    }
}
