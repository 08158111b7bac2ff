package com.meldalio.tworld.metab.notificationsettings.details

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.urbanairship.UAirship
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationDetailsViewModelTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    // Compose's main dispatcher may have posted work to the main looper, which Robolectric clears after each test
    // (and that dispatcher then never posts again for the later tests of this JVM): run it now.
    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
        Dispatchers.resetMain()
    }

    @Test
    fun theTuesdaySwitchShowsAndSavesTheAirshipPushSetting() {
        val corePreference = mockk<ICorePreference>(relaxed = true)
        UAirship.shared().pushManager.userNotificationsEnabled = false
        val viewModel = NotificationDetailsViewModel(
            mockk(relaxed = true), mockk(relaxed = true),
            LanguageService(RuntimeEnvironment.getApplication(), mockk(relaxed = true) { every { getTranslationDiff(any()) } returns null }, mockk(relaxed = true), mockk(relaxed = true)),
            mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true) { every { getConfig().modules.me?.notifications?.tuesdayMagenta?.allowNotificationEnabled } returns true },
            mockk(relaxed = true), SavedStateHandle(mapOf("SETTING_TYPE" to "TUESDAYS")), corePreference, mockk(relaxed = true)
        )
        val row = viewModel.currentState.settingsResponse!!.single()
        assertEquals(false, row.isChecked)

        row.isChecked = true
        viewModel.onEvent(NotificationDetailsEvent.SaveNotificationSettings(row, mockk(relaxed = true)))
        assertTrue(UAirship.shared().pushManager.userNotificationsEnabled)
        verify { corePreference.updateNotificationsEnabled(true) }
    }
}
