package com.meldalio.tworld.scamshield.legal_notice

import android.app.Application
import com.valsaro.core.navigation.AppLinks
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScamShieldLegalNoticeViewModelTest {

    @Test
    fun backClosesTheLegalNotice() = runBlocking {
        val app: Application = RuntimeEnvironment.getApplication()
        val navigationManager = NavigationManager(
            AppLinks, this, app, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true)
        )
        val viewModel = ScamShieldLegalNoticeViewModel(app, mockk(relaxed = true), navigationManager)
        val command = async(start = CoroutineStart.UNDISPATCHED) { navigationManager.navigationFlow.first() }

        viewModel.onEvent(ScamShieldLegalNoticeEvent.NavigateBack)

        assertEquals(NavigationBase.closeScreen, command.await())
    }
}
