package com.meldalio.tworld.connect.map

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.repository.ConnectRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.routersdkinterface.domain.model.master.RCMState
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcore.connectivity.ConnectivityUtils
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectMapViewModelTest {

    private val server = BackEndServer().start(0)
    private val apiClient = SyncUpApiClient(
        CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
        OkHttpClient(), server.baseUrl(), arrayOf(), null
    )
    private lateinit var viewModel: ConnectMapViewModel

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(viewModel)
        ShadowLooper.idleMainLooper()
        server.close()
    }

    @Test
    fun showsTheFamilysWatchFromTheDashboardOnTheMap() {
        val module = ConnectModule()
        val interactor = ConnectMapInteractor(
            ConnectRepository(apiClient, mockk(relaxed = true)), module.providesKidsWatchRepository(apiClient),
            module.providesTrackerRepository(apiClient), module.providesDriveRepository(apiClient), StandardDispatchersImpl()
        )
        val routers = mockk<IRouterCommunicationManager>(relaxed = true)
        every { routers.observeState() } returns MutableStateFlow(RCMState())
        val connectivity = mockk<ConnectivityUtils>(relaxed = true)
        every { connectivity.isNetworkConnected() } returns true
        val app = RuntimeEnvironment.getApplication()
        viewModel = ConnectMapViewModel(
            mockk(relaxed = true), interactor, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), routers, mockk(relaxed = true), StandardDispatchersImpl(),
            mockk(relaxed = true), mockk(relaxed = true), app, mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), SavedStateHandle(), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            connectivity, app, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true)
        )

        viewModel.getDashboardCombinedItems()
        for (round in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.state.value.dashboardCombined != null) break
            Thread.sleep(20)
        }

        val watch = viewModel.state.value.getDashboardMembers()
            .single { it.thingType == DashboardCombinedTypes.KIDSWATCH.key }
        assertEquals("Robin", watch.memberName)
        assertEquals(47.6062, watch.lat!!, 0.0)
        assertEquals("device-watch", watch.deviceId)
    }
}
