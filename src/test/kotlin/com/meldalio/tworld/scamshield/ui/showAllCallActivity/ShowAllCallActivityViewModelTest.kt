package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.scamshield.ScamShieldBackEndTestSupport
import io.mockk.mockk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShowAllCallActivityViewModelTest {

    private val backEnd = ScamShieldBackEndTestSupport(BackEndServer().start(0))

    @After
    fun tearDown() {
        backEnd.server.close()
        ShadowLooper.idleMainLooper()
    }

    private val application = RuntimeEnvironment.getApplication()
    private val viewModel = ShowAllCallActivityViewModel(
        application, mockk(relaxed = true), mockk(relaxed = true), backEnd.repository, backEnd.preference,
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
    )

    @Test
    fun theLastMonthsCallsAreLoadedAndKeptForTheNextVisit() {
        viewModel.getCallRecordDetails(1, application)
        awaitMain { viewModel.state.value.networkCallLogList.isNotEmpty() && !viewModel.state.value.isLoading }

        assertEquals(56, viewModel.state.value.networkCallLogList.size)
        assertFalse(viewModel.state.value.isCallLogFailed)
        assertEquals(56, backEnd.preference.networkCallLogList.size)
    }

    @Test
    fun aPillShowsOnlyTheCallsOfItsType() {
        viewModel.getCallRecordDetails(1, application)
        awaitMain { viewModel.state.value.filteredList.size == 56 }
        val pill = viewModel.state.value.pillsList.last()

        viewModel.onEvent(ShowCallActivityEvent.NavigateToSpam(viewModel.state.value.pillsList.size - 1))

        val shown = viewModel.state.value.filterList
        assertEquals(viewModel.state.value.scamCallModelTypeAndCount[pill], shown.size)
        assertTrue(shown.all { it.callerType == pill })
    }
}
