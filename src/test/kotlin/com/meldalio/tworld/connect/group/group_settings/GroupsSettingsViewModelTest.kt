package com.meldalio.tworld.connect.group.group_settings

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
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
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
class GroupsSettingsViewModelTest {

    private lateinit var server: BackEndServer
    private lateinit var apiClient: SyncUpApiClient
    private val navigationManager = mockk<NavigationManager>(relaxed = true)

    @Before
    fun setUp() {
        server = BackEndServer().start(0)
        apiClient = SyncUpApiClient(
            Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(NetworkResponseAdapterFactory()),
            OkHttpClient(),
            server.baseUrl(),
            arrayOf(),
            null
        )
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun viewModel(userId: String, admin: Boolean = false) = GroupsSettingsViewModel(
        mockk<IAnalyticsHelper>(relaxed = true),
        SnackBarDelegate(),
        mockk<LanguageService>(relaxed = true),
        GroupsSettingsInteractor(ConnectRepository(apiClient, mockk<IEnvironment>(relaxed = true)), StandardDispatchersImpl()),
        navigationManager,
        SavedStateHandle(
            mapOf(
                "SELECTED_GROUP_ID" to "group-family", "SELECTED_GROUP_NAME" to "Family",
                "PHONE_NETWORK_THING_ID" to userId, "FETCH_PRIVATE_MODE" to false,
                "IS_ADMIN" to admin, "LOGGED_IN_USER_ID" to userId
            )
        ),
        mockk<AuthServiceProvider>(relaxed = true)
    )

    private fun waitFor(condition: () -> Boolean) {
        awaitMain { condition() }
    }

    private fun teenFlags() = runBlocking {
        (apiClient.apiService.fetchGroupThings("group-family") as NetworkResult.Success)
            .response.data!!.groupsThingsList!!.first { it.id == "user-teen" }.flags
    }

    @Test
    fun privateModeIsStoredAndShownAndTheMemberLeaves() {
        val viewModel = viewModel("user-teen")
        assertEquals("Family", viewModel.state.value.groupName)
        assertFalse(viewModel.state.value.isAdmin)

        viewModel.onEvent(GroupsSettingsEvents.onPrivateModeToggle(true))
        waitFor { viewModel.state.value.fetchPrivateMode }
        assertTrue(viewModel.state.value.fetchPrivateMode)
        assertEquals(listOf(9), teenFlags())

        viewModel.onEvent(GroupsSettingsEvents.onLeaveGroupButtonPressed)
        waitFor { viewModel.state.value.isLeaveAPICalled }
        assertFalse(viewModel.state.value.loading)
        verify { navigationManager.dispatchCommand(NavigationBase.connectScreen) }
    }

    @Test
    fun anAdminGetsTheAdminSettings() {
        assertTrue(viewModel("U-1001", admin = true).state.value.isAdmin)
    }

    @Test
    fun aFailedLeaveStaysOnTheScreen() {
        val viewModel = viewModel("user-unknown")
        viewModel.onEvent(GroupsSettingsEvents.onLeaveGroupButtonPressed)
        waitFor { server.requests().isNotEmpty() && !viewModel.state.value.loading }
        assertFalse(viewModel.state.value.isLeaveAPICalled)
        verify(exactly = 0) { navigationManager.dispatchCommand(any()) }
    }
}
