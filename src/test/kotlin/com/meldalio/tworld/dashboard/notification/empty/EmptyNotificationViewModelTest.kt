package com.meldalio.tworld.dashboard.notification.empty

import android.app.Application
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmptyNotificationViewModelTest {

    @Test
    fun redirectOpensTheConnectTab() {
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = EmptyNotificationViewModel(mockk(relaxed = true), navigationManager)

        viewModel.onEvent(EmptyNotificationEvent.RedirectConnect)

        verify { navigationManager.navigateWithOptions(match { it != null && it.popUpToRoute == "notification" && it.isPopUpToInclusive() }, "connect") }
    }
}
