package com.meldalio.tworld.scamshield.notification

import android.app.Application
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScamShieldNotificationViewModelTest {

    private val application: Application = RuntimeEnvironment.getApplication()

    @Test
    fun notificationStartsEmpty() {
        val viewModel = ScamShieldNotificationViewModel(
            application,
            mockk<IAnalyticsHelper>(relaxed = true),
            mockk<NavigationManager>(relaxed = true)
        )

        assertEquals(ScamShieldNotificationState(), viewModel.uiState.value)
        assertEquals("", viewModel.currentState.screenText)
    }
}
