package com.meldalio.tworld.connect.nbl

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.repository.ConnectRepository
import com.meldalio.tworld.connect.data.remote.repository.DriveRepository
import com.meldalio.tworld.connect.data.remote.repository.KidsWatchRepository
import com.meldalio.tworld.connect.data.remote.repository.TrackerRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.map.ConnectMapInteractor
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import io.mockk.mockk
import kotlinx.coroutines.job
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class ConnectNBLLineRootViewModelTest {

    private val server = BackEndServer().start(0)
    private val apiClient = SyncUpApiClient(
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(NetworkResponseAdapterFactory()),
        OkHttpClient(), server.baseUrl(), arrayOf(), null
    )

    @After
    fun tearDown() {
        server.close()
    }

    private fun viewModel() = ConnectNBLLineRootViewModel(
        mockk(relaxed = true), mockk(relaxed = true),
        ConnectMapInteractor(
            ConnectRepository(apiClient, mockk(relaxed = true)), KidsWatchRepository(apiClient),
            TrackerRepository(apiClient), DriveRepository(apiClient), StandardDispatchersImpl()
        ),
        mockk(relaxed = true), SavedStateHandle(), mockk(relaxed = true), SnackBarDelegate(), mockk(relaxed = true)
    )

    private fun waitFor(condition: () -> Boolean) {
        awaitMain { condition() }
    }

    @Test
    fun theLinesTurnedOnAndNamedAreStored() {
        val viewModel = viewModel()
        waitFor { viewModel.state.value.availableLines != null }
        viewModel.sendEvent(ConnectNBLLineRootEvent.LineStateChanged("2065550101", true))
        viewModel.sendEvent(ConnectNBLLineRootEvent.OnUpdateFirstLastName("2065550101", "Robin S"))
        assertTrue(viewModel.state.value.isNextButtonEnabled)

        viewModel.sendEvent(
            ConnectNBLLineRootEvent.PostNBLSetup(
                RuntimeEnvironment.getApplication(), mockk(relaxed = true), viewModel.state.value.availableLines!!
            )
        )
        waitFor { server.requests().size == 2 && viewModel.viewModelScope.coroutineContext.job.children.none() }
        val reloaded = viewModel()
        waitFor { reloaded.state.value.availableLines != null }
        assertEquals(
            listOf(true to "Robin S", true to "Alex Sample"),
            reloaded.state.value.availableLines!!.map { it.isEnabled to it.name }
        )
    }

    @Test
    fun onlyAnAdultLineTurnedOnGoesOnWithoutTheLegalScreen() {
        val viewModel = viewModel()
        waitFor { viewModel.state.value.availableLines != null }

        val next = viewModel.determineNavigationDestination()(viewModel.state.value)
        assertEquals(NavigationDestination.OLDER_THAN_16, next.navigationDestination)
    }
}
