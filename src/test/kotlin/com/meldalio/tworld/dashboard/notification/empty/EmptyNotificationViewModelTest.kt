package com.meldalio.tworld.dashboard.notification.empty

import android.app.Application
import androidx.navigation.NavOptions
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmptyNotificationViewModelTest {

    @Test
    fun redirectOpensConnectAndDropsTheNotificationScreen() {
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val options = slot<NavOptions>()

        EmptyNotificationViewModel(mockk(relaxed = true), navigationManager).onEvent(EmptyNotificationEvent.RedirectConnect)

        verify { navigationManager.navigateWithOptions(capture(options), "connect") }
        assertTrue(options.captured.isPopUpToInclusive())
        assertEquals("notification", options.captured.popUpToRoute)
    }
}
