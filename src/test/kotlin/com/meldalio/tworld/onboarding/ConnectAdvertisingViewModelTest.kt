package com.meldalio.tworld.onboarding

import android.app.Application
import com.meldalio.tworld.onboarding.advertising.ConnectAdvertisingOptionsEvent
import com.meldalio.tworld.onboarding.advertising.ConnectAdvertisingViewModel
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.model.PostProfileConsentRequest
import com.pelvimex.userprofileinterface.model.ProfileConsent
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectAdvertisingViewModelTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun optedInProgramsAreHiddenAndSelectAllOptsIntoAll() {
        val relevantAds = mockk<ProfileConsent.Vault>(relaxed = true) {
            every { program } returns "NETWORKDATACONSENT"
            every { preferences } returns listOf("OptIn")
        }
        val authProvider = mockk<AuthServiceProvider>(relaxed = true) {
            every { getProfileConsent() } returns mockk(relaxed = true) { every { vault } returns listOf(relevantAds) }
        }
        val viewModel = ConnectAdvertisingViewModel(
            mockk(relaxed = true), mockk(relaxed = true), authProvider, mockk(relaxed = true),
            mockk(relaxed = true), onboardingHelper(), mockk(relaxed = true)
        )
        assertEquals(listOf("ENHANCEDADS", "EDUCCONSENT"), viewModel.currentState.advertisingData.legal_ads_options.map { it.id })

        viewModel.onEvent(ConnectAdvertisingOptionsEvent.OnSelectAllClicked)
        assertTrue(viewModel.currentState.advertisingData.legal_ads_options.all { it.isChecked })
        viewModel.onEvent(ConnectAdvertisingOptionsEvent.OnAcceptClicked(activity()))

        val request = slot<PostProfileConsentRequest>()
        coVerify { authProvider.postProfileConsent(capture(request), any()) }
        assertEquals(List(3) { listOf("OptIn") }, request.captured.programs.map { it.preference })
    }

    @Test
    fun theConsentTimestampIsSentInUtc() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/Chicago"))
        try {
            val authProvider = mockk<AuthServiceProvider>(relaxed = true)
            val viewModel = ConnectAdvertisingViewModel(
                mockk(relaxed = true), mockk(relaxed = true), authProvider, mockk(relaxed = true),
                mockk(relaxed = true), onboardingHelper(), mockk(relaxed = true)
            )
            viewModel.onEvent(ConnectAdvertisingOptionsEvent.OnAcceptClicked(activity()))

            val request = slot<PostProfileConsentRequest>()
            coVerify { authProvider.postProfileConsent(capture(request), any()) }
            val sent = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(request.captured.preferenceSetTimestamp)!!
            assertTrue(abs(System.currentTimeMillis() - sent.time) < 60_000)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
