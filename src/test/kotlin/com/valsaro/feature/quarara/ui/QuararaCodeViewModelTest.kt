package com.valsaro.feature.quarara.ui

import android.os.Looper
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.feature.cobrowseinterface.SessionStatus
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

    @Test
    fun requestedCodeIsShown() {
        val repository = FakeQuararaRepository("4711")
        val viewModel = QuararaCodeViewModel(repository, analyticsHelper)
        idle()

        assertEquals(1, repository.requests)
        assertEquals("4711", viewModel.state.code)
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
    fun endedSessionKeepsCode() {
        val repository = FakeQuararaRepository("4711")
        val viewModel = QuararaCodeViewModel(repository, analyticsHelper)
        idle()

        repository.moveTo(SessionStatus.Ended)
        idle()

        assertTrue(viewModel.state.isEnded)
        assertEquals("4711", viewModel.state.code)
    }
}
