package com.meldalio.tworld.onboarding

import android.app.Application
import com.meldalio.tworld.onboarding.notificationpermission.NotificationScreenEvent
import com.meldalio.tworld.onboarding.notificationpermission.NotificationScreenViewModel
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.urbanairship.UAirship
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationScreenViewModelTest {

    @Test
    fun refusingNotificationsTurnsPushOffAndMovesOnToLocation() {
        val corePreference = mockk<ICorePreference>(relaxed = true) { every { isTermsAccepted() } returns true }
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = NotificationScreenViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), corePreference,
            onboardingHelper(corePreference = corePreference, navigationManager = navigationManager)
        )

        viewModel.onEvent(NotificationScreenEvent.onPermissionDisallow(activity()))

        assertFalse(UAirship.shared().pushManager.userNotificationsEnabled)
        verify { corePreference.updateNotificationsEnabled(false) }
        verify { corePreference.clearPushPreferences() }
        assertEquals("location_permission_screen?IS_NOTIFICATION_PERM_DENIED_INTENTIONALLY=true", navigationManager.lastRoute())
    }
}
