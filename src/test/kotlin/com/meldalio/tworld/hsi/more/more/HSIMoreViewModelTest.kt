package com.meldalio.tworld.hsi.more.more

import android.app.Application
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.more.change_reset_password.data.HSIChangeOrResetPasswordDataHolder
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.meldalio.tworld.cmsinterface.data.HSIMoreMenu as HSIMoreConfig

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HSIMoreViewModelTest {

    private val dispatcher = UnconfinedTestDispatcher().also { Dispatchers.setMain(it) }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    @Test
    fun anOfflineRouterManagedRemotelyShowsCellularMetricsDisabledAndNoPasswordChange() {
        val more = mockk<HSIMoreConfig>(relaxed = true) {
            every { support?.enabled } returns true
            every { acm?.enabled } returns true
            every { changeGatewayPassword?.enabled } returns true
        }
        val cms = mockk<ICmsRepository>(relaxed = true) { every { getConfig().modules?.hsi?.more } returns more }
        val manager = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
            every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData())
        }
        val viewModel = HSIMoreViewModel(
            HSIAnalyticsHelper(cms, HSIUserRouterDataHolder(), mockk(relaxed = true), mockk(relaxed = true), manager, mockk<Application>(relaxed = true)),
            HSIUserRouterDataHolder(), mockk(relaxed = true), mockk(relaxed = true),
            mockk<StandardDispatchers> { every { ioDispatcher } returns dispatcher },
            manager, HSIChangeOrResetPasswordDataHolder()
        )

        assertEquals(listOf("support" to true, "advanceCellularMetrics" to false), viewModel.state.value.menuItems.map { it.route to it.enable })
        assertEquals(false, viewModel.state.value.isLoading)
    }
}
