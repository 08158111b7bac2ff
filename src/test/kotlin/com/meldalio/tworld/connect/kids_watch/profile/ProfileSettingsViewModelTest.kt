package com.meldalio.tworld.connect.kids_watch.profile

import android.app.Application
import androidx.compose.material3.SnackbarHostState
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.CreateOnboardingRequest
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileSettingsViewModelTest {

    private val server = BackEndServer().start(0)
    private val module = ConnectModule()
    private val apiClient = SyncUpApiClient(
        CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
        OkHttpClient(), server.baseUrl(), arrayOf(), null
    )
    private val repository = module.providesKidsWatchRepository(apiClient)
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val snackBar = SnackBarDelegate()
    private val viewModel = ProfileSettingsViewModel(
        mockk(relaxed = true), navigationManager,
        ProfileSettingInteractor(repository, StandardDispatchersImpl()), StandardDispatchersImpl(),
        mockk(relaxed = true), snackBar, mockk(relaxed = true)
    )

    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
        server.close()
    }

    @Test
    fun aRenamedWatchIsSavedAtTheServerAndTheScreenCloses() {
        val watch = runBlocking {
            (module.providesPairingRepository(apiClient)
                .createOnboarding(CreateOnboardingRequest("Robin", null, relation = null, birthdate = null, coppa = null))
                as NetworkResult.Success).response.data!!
        }
        viewModel.collectArguments(watch)
        assertEquals("Robin", viewModel.state.value.thingMemberName)

        viewModel.handleEvent(ProfileSettingEvent.OnProfileNameChanged("Robin Hood"))
        var closed = false
        every { navigationManager.navigateToRoot() } answers { closed = true }
        viewModel.handleEvent(ProfileSettingEvent.OnSaveProfileButtonClick(watch, "Robin Hood", "", false))
        awaitMain { closed }

        assertTrue(closed)
        val stored = runBlocking { (repository.getKidsWatchDetails(watch.id) as NetworkResult.Success).response.data!! }
        assertEquals("Robin Hood", stored.name)
    }

    @Test
    fun deletingAWatchTheServerNoLongerHasShowsTheErrorAndStays() {
        val hostState = SnackbarHostState()
        snackBar.scope = CoroutineScope(Dispatchers.Unconfined)
        snackBar.snackbarHostState = hostState

        viewModel.handleEvent(ProfileSettingEvent.DeleteChildProfileEvent("no-such-watch"))
        awaitMain { hostState.currentSnackbarData != null }

        assertTrue(hostState.currentSnackbarData != null)
        assertEquals(false, viewModel.state.value.loading)
        verify(exactly = 0) { navigationManager.navigateWithOptions(any(), any()) }
    }
}
