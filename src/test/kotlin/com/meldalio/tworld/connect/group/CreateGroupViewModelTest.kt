package com.meldalio.tworld.connect.group

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.repository.ConnectRepository
import com.meldalio.tworld.connect.data.remote.repository.DriveRepository
import com.meldalio.tworld.connect.data.remote.repository.KidsWatchRepository
import com.meldalio.tworld.connect.data.remote.repository.TrackerRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.map.ConnectMapInteractor
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import io.mockk.every
import io.mockk.mockk
import java.util.Locale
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
class CreateGroupViewModelTest {

    private lateinit var server: BackEndServer
    private lateinit var repository: ConnectRepository
    private lateinit var interactor: ConnectMapInteractor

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
        repository = ConnectRepository(apiClient, mockk<IEnvironment>(relaxed = true))
        interactor = ConnectMapInteractor(
            repository,
            KidsWatchRepository(apiClient),
            TrackerRepository(apiClient),
            DriveRepository(apiClient),
            StandardDispatchersImpl()
        )
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun save(viewModel: CreateGroupViewModel, name: String) {
        val before = server.requests().size
        viewModel.onEvent(CreateGroupScreenEvents.OnSaveButtonPressed(name))
        awaitMain { server.requests().size > before && !viewModel.state.value.isLoading }
    }

    @Test
    fun createsAGroupWithANewNameOnly() {
        val languageService = mockk<LanguageService>(relaxed = true)
        every { languageService.getLocale() } returns Locale.US
        val viewModel = CreateGroupViewModel(
            mockk<IAnalyticsHelper>(relaxed = true),
            languageService,
            interactor,
            SnackBarDelegate()
        )
        assertEquals(Locale.US, viewModel.state.value.appLocale)

        save(viewModel, "Grandparents")
        assertTrue(viewModel.state.value.isSaveButtonClicked)
        assertFalse(viewModel.state.value.isLoading)
        val groups = runBlocking { (repository.fetchAccountInfo() as NetworkResult.Success).response.data!!.groups!! }
        assertEquals(listOf("Family", "Grandparents"), groups.map { it.name })

        save(viewModel, "family")
        assertFalse(viewModel.state.value.isLoading)
        val again = runBlocking { (repository.fetchAccountInfo() as NetworkResult.Success).response.data!!.groups!! }
        assertEquals(2, again.size)
    }
}
