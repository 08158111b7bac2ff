package com.meldalio.tworld.connect.group.edit_group_name

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.repository.ConnectRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditGroupNameViewModelTest {

    private lateinit var server: BackEndServer
    private lateinit var repository: ConnectRepository

    @Before
    fun setUp() {
        server = BackEndServer().start(0)
        repository = ConnectRepository(
            SyncUpApiClient(
                Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(NetworkResponseAdapterFactory()),
                OkHttpClient(),
                server.baseUrl(),
                arrayOf(),
                null
            ),
            mockk<IEnvironment>(relaxed = true)
        )
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun groupNames() = runBlocking {
        (repository.fetchAccountInfo() as NetworkResult.Success).response.data!!.groups!!.map { it.name }
    }

    @Test
    fun renamesTheGroupAndClosesTheScreen() {
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = EditGroupNameViewModel(
            mockk<IAnalyticsHelper>(relaxed = true),
            mockk<LanguageService>(relaxed = true),
            EditGroupNameInteractor(repository, StandardDispatchersImpl()),
            navigationManager,
            SnackBarDelegate(),
            SavedStateHandle(mapOf("SELECTED_GROUP_ID" to "group-family", "SELECTED_GROUP_NAME" to "Family"))
        )
        assertEquals("Family", viewModel.state.value.groupName)

        viewModel.onEvent(EditGroupNameScreenEvents.OnSuggestedNewGroupNameChanged("The Samples"))
        viewModel.onEvent(EditGroupNameScreenEvents.OnSaveButtonPressed)
        awaitMain { server.requests().isNotEmpty() && !viewModel.state.value.loading }

        assertEquals(listOf("The Samples"), groupNames())
        verify { navigationManager.dispatchCommand(any()) }
    }
}
