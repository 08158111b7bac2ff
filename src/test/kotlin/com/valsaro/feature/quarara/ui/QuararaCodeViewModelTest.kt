package com.valsaro.feature.quarara.ui

import android.os.Looper
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.feature.cobrowseinterface.SessionStatus
import com.valsaro.feature.quarara.data.QuararaRedactionRepositoryImpl
import com.valsaro.feature.quarara.data.QuararaRepositoryImpl
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuararaCodeViewModelTest {

    private val analyticsHelper = mockk<IAnalyticsHelper>(relaxed = true)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun repository() = QuararaRepositoryImpl(
        mockk(relaxed = true), analyticsHelper, mockk(relaxed = true), mockk(relaxed = true),
        QuararaRedactionRepositoryImpl(emptySet(), emptySet())
    )

    @Test
    fun requestedCodeIsShown() {
        val viewModel = QuararaCodeViewModel(repository(), analyticsHelper)
        idle()

        assertTrue(viewModel.state.code.matches(Regex("\\d{6}")))
        assertFalse(viewModel.state.isFailed)
    }

    @Test
    fun failedRequestIsFlagged() {
        val viewModel = QuararaCodeViewModel(FakeQuararaRepository(null), analyticsHelper)
        idle()

        assertTrue(viewModel.state.isFailed)
        assertEquals("", viewModel.state.code)
    }

    @Test
    fun endedSessionKeepsCodeUntilRestarted() {
        val repository = repository()
        val viewModel = QuararaCodeViewModel(repository, analyticsHelper)
        idle()
        val code = viewModel.state.code

        repository.setSessionActive(false)
        idle()

        assertTrue(viewModel.state.isEnded)
        assertEquals(code, viewModel.state.code)
        assertEquals(SessionStatus.NotStarted, repository.getSessionState().value.status)

        viewModel.startSession()
        idle()

        assertFalse(viewModel.state.isEnded)
        assertTrue(viewModel.state.code.matches(Regex("\\d{6}")))
    }
}
