package com.meldalio.tworld.hsi.first_time_setup.await_restart

import android.app.Application
import android.os.Looper
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.utils.FTSUtil
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import io.mockk.every
import io.mockk.mockk
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FTSAwaitGatewayRestartViewModelTest {

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    @Test
    fun theGatewaysStartUpTimeIsCountedDownBeforeNextIsEnabled() {
        val ftsUtil = mockk<FTSUtil> { every { getGatewayStartUpTime(RouterType.NOKIA) } returns 90 }
        val viewModel = FTSAwaitGatewayRestartViewModel(
            HSIAnalyticsHelper(
                mockk(relaxed = true), HSIUserRouterDataHolder(), mockk(relaxed = true), mockk(relaxed = true),
                mockk<ILocalRouterCommunicationManager>(relaxed = true) { every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData()) },
                mockk<Application>(relaxed = true)
            ),
            FTSDelegate(), mockk(relaxed = true), RouterIllustrationsUtility(), ftsUtil,
            mockk(relaxed = true) { every { getTranslationWithArgs(any(), *anyVararg()) } answers { if (firstArg<Int>() == com.meldalio.tworld.hsi.R.string.hours) "h" else "min" } }
        )
        assertEquals("1 h 30 min", viewModel.state.value.timeStringValue)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertFalse(viewModel.state.value.isNextButtonEnabled)
        assertEquals("01:00", viewModel.state.value.remainingTime)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(viewModel.state.value.isNextButtonEnabled)
    }
}
