package com.meldalio.tworld.connect.onboarding

import android.app.Application
import com.garnolia.backgroundengine.managers.SharedPreferencesManager
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.repository.ConnectRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class PrimaryDeviceCheckViewModelTest {

    private val server = BackEndServer().start(0)
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val preferences = SharedPreferencesManager(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        server.close()
    }

    private fun useThisDevice(thingId: String): PrimaryDeviceCheckViewModel {
        val apiClient = SyncUpApiClient(
            Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(NetworkResponseAdapterFactory()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        )
        val environment = mockk<IEnvironment>(relaxed = true)
        every { environment.deviceId } returns "device-new"
        val viewModel = PrimaryDeviceCheckViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            PrimaryDeviceCheckInteractor(ConnectRepository(apiClient, environment), StandardDispatchersImpl()),
            environment, preferences, navigationManager, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        viewModel.updateState { it.copy(thing = ConnectDashboard.SyncupResponse.Item(thingId = thingId)) }
        viewModel.handleEvent(PrimaryDeviceCheckEvents.OnUseThisDeviceClick)
        awaitMain { server.requests().isNotEmpty() && !viewModel.state.value.isLoading }
        return viewModel
    }

    @Test
    fun thisDeviceBecomesPrimaryOnlyForAKnownPhoneLocation() {
        useThisDevice("user-unknown")
        assertFalse(preferences.preferences.getBoolean("isUserLoggedInWithPrimaryDevice", false))

        useThisDevice("user-teen")
        assertTrue(preferences.preferences.getBoolean("isUserLoggedInWithPrimaryDevice", false))
        assertEquals(
            listOf("PATCH /syncup/auth/things/phone-location/user-unknown/update/primary-phone",
                "PATCH /syncup/auth/things/phone-location/user-teen/update/primary-phone"),
            server.requests()
        )
        verify(exactly = 2) { navigationManager.navigateBack() }
    }

    @Test
    fun nothingIsSentWithoutASelectedThing() {
        val apiClient = SyncUpApiClient(
            Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(NetworkResponseAdapterFactory()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        )
        val environment = mockk<IEnvironment>(relaxed = true)
        every { environment.deviceId } returns "device-new"
        val viewModel = PrimaryDeviceCheckViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            PrimaryDeviceCheckInteractor(ConnectRepository(apiClient, environment), StandardDispatchersImpl()),
            environment, preferences, navigationManager, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        viewModel.handleEvent(PrimaryDeviceCheckEvents.OnUseThisDeviceClick)
        awaitMain { !viewModel.state.value.isLoading }
        assertTrue(server.requests().isEmpty())
        assertFalse(preferences.preferences.getBoolean("isUserLoggedInWithPrimaryDevice", false))
    }
}
