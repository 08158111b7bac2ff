package com.meldalio.tworld.scamshield.reusables.scamShieldWidget

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.scamshield.ScamShieldBackEndTestSupport
import com.pelvimex.authenticator.AuthServiceProvider
import io.mockk.every
import io.mockk.mockk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScamShieldWidgetViewModelTest {

    private val backEnd = ScamShieldBackEndTestSupport(BackEndServer().start(0))

    @After
    fun tearDown() = backEnd.server.close()

    @Test
    fun aSignedInUserIsRegisteredOnceAndTheCardCountsTheMonthsScamCalls() {
        val viewModel = ScamShieldWidgetViewModel(
            mockk(relaxed = true), backEnd.repository, backEnd.preference, mockk(relaxed = true),
            mockk<AuthServiceProvider>(relaxed = true) { every { getAuthLevel() } returns "LOA2" },
            mockk(relaxed = true)
        )
        awaitMain { !viewModel.state.value.isScamShieldLoading && viewModel.state.value.scamLikelyCallsCount > 0 }

        assertTrue(backEnd.preference.firstTimeUserRegister)
        assertTrue(viewModel.state.value.isScamShieldEligible)
        assertFalse(viewModel.state.value.isScamShieldFailed)
        // Scam block is on: calls blocked (disposition 0) in the scam buckets 0 and 15.
        assertEquals(13, viewModel.state.value.scamLikelyCallsCount)
    }

    // A reload asks only for calls newer than the stored ones, so no stored call is added twice.
    @Test
    fun reloadingTheCardAddsNoStoredCallAgain() {
        val viewModel = ScamShieldWidgetViewModel(
            mockk(relaxed = true), backEnd.repository, backEnd.preference, mockk(relaxed = true),
            mockk<AuthServiceProvider>(relaxed = true) { every { getAuthLevel() } returns "LOA2" },
            mockk(relaxed = true)
        )
        awaitMain { !viewModel.state.value.isScamShieldLoading && viewModel.state.value.scamLikelyCallsCount > 0 }
        val firstLoad = viewModel.state.value.networkCallLogList

        viewModel.loadCombinedFeatureData()
        awaitMain { !viewModel.state.value.isScamShieldLoading && viewModel.state.value.networkCallLogList !== firstLoad }

        assertFalse(viewModel.state.value.isScamShieldFailed)
        assertEquals(firstLoad.size, viewModel.state.value.networkCallLogList.size)
        assertEquals(13, viewModel.state.value.scamLikelyCallsCount)
    }
}
