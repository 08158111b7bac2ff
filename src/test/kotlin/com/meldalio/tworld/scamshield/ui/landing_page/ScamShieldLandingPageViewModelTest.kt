package com.meldalio.tworld.scamshield.ui.landing_page

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.scamshield.ScamShieldBackEndTestSupport
import io.mockk.mockk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScamShieldLandingPageViewModelTest {

    private val backEnd = ScamShieldBackEndTestSupport(BackEndServer().start(0))

    @After
    fun tearDown() {
        backEnd.server.close()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theLandingPageLoadsTheCallRecordsFromTheBackEnd() {
        val viewModel = ScamShieldLandingPageViewModel(
            mockk(relaxed = true), mockk(relaxed = true), backEnd.repository, mockk(relaxed = true),
            backEnd.preference, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        awaitMain { viewModel.state.value.networkCallLogList.isNotEmpty() }

        assertEquals(viewModel.state.value.networkCallLogList.map { it.callerNumber }, viewModel.callLogListFlow.value.map { it.number })
        assertFalse(viewModel.state.value.isLoading)
    }

    @Test
    fun tryAgainFetchesTheCallRecordsAgain() {
        val viewModel = ScamShieldLandingPageViewModel(
            mockk(relaxed = true), mockk(relaxed = true), backEnd.repository, mockk(relaxed = true),
            backEnd.preference, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        awaitMain { viewModel.state.value.networkCallLogList.isNotEmpty() && !viewModel.state.value.isLoading }
        val fetches = { backEnd.server.requests().count { it.endsWith("/calllog") } }
        val before = fetches()

        viewModel.onEvent(ScamShieldLandingPageEvent.OnClickTryAgain)
        awaitMain { fetches() > before && !viewModel.state.value.isLoading }

        assertEquals(before + 1, fetches())
    }
}
