package com.garnolia.discover.reusable.magentastatus

import android.app.Application
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.MagentaStatus
import com.meldalio.tworld.feature.discoverinterface.util.MagentaStatusUtil
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoverMagentaStatusWidgetViewModelTest {

    private lateinit var viewModel: DiscoverMagentaStatusWidgetViewModel

    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(viewModel)
        Dispatchers.resetMain()
    }

    @Test
    fun aMagentaUserSeesTheWidgetAndCheckItOutOpensTheCmsDeepLink() {
        val util = mockk<MagentaStatusUtil>(relaxed = true)
        every { util.getMagentaStatus() } returns MagentaStatus(enabled = true, videoUrl = "https://cdn.example/m.mp4")
        every { util.cmsRepository.getCmsConfig()?.modules?.home?.magentaStatus?.ctaEnabled } returns true
        every { util.cmsRepository.getCmsConfig()?.modules?.home?.magentaStatus?.ctaDeeplink } returns "exampleapp://magenta"
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        viewModel = DiscoverMagentaStatusWidgetViewModel(
            mockk(relaxed = true), navigationManager, RuntimeEnvironment.getApplication(), util, mockk(relaxed = true)
        )

        val state = viewModel.state.value
        assertTrue(state.isMagentaUser && state.isMagentaCTAVisible)
        assertEquals(DiscoverMagentaStatusWidgetMediaType.TYPE_IMAGE, state.mediaType)
        assertEquals("https://cdn.example/m.mp4", state.videoUrl)

        viewModel.onEvent(DiscoverMagentaStatusWidgetEvents.OnCheckItOutClick)

        verify { navigationManager.handleUrl("exampleapp://magenta") }
    }
}
