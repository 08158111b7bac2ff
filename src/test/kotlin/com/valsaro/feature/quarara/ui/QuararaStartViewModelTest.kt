package com.valsaro.feature.quarara.ui

import android.os.Looper
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.cobrowseinterface.SessionStatus
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuararaStartViewModelTest {

    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val analyticsHelper = mockk<IAnalyticsHelper>(relaxed = true)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun acceptMovesFromTermsToCode() {
        val repository = FakeQuararaRepository("1234")
        val viewModel = QuararaStartViewModel(repository, navigationManager, analyticsHelper)
        assertEquals(QuararaStartViewModel.ActivityState.ShowingTerms, viewModel.state.value.activityState)

        viewModel.onEvent(QuararaStartEvent.OnAccepted)

        assertEquals(QuararaStartViewModel.ActivityState.ShowingCode, viewModel.state.value.activityState)
        assertNull(repository.sessionActive)
    }

    @Test
    fun abortSetsSessionFlagAndCloses() {
        val repository = FakeQuararaRepository("1234")
        val viewModel = QuararaStartViewModel(repository, navigationManager, analyticsHelper)

        viewModel.onEvent(QuararaStartEvent.OnAborted)

        assertTrue(repository.sessionActive == true)
        verify { navigationManager.navigateToRoute("close") }
    }

    @Test
    fun activeSessionWhileTermsShowReportsAlreadyActive() {
        val repository = FakeQuararaRepository("1234")
        val viewModel = QuararaStartViewModel(repository, navigationManager, analyticsHelper)
        idle()

        repository.moveTo(SessionStatus.Active)
        idle()

        assertEquals(QuararaStartViewModel.ActivityState.AlreadyActive, viewModel.state.value.activityState)
    }

    @Test
    fun endedStraightFromPendingIsIgnored() {
        val repository = FakeQuararaRepository("1234")
        QuararaStartViewModel(repository, navigationManager, analyticsHelper)
        idle()

        repository.moveTo(SessionStatus.Pending)
        idle()
        repository.moveTo(SessionStatus.Ended)
        idle()

        assertNull(repository.sessionActive)
        verify(exactly = 0) { navigationManager.navigateToRoute("close") }
    }
}
