package com.meldalio.tworld.onboarding

import android.Manifest
import android.app.Application
import com.meldalio.tworld.onboarding.locationpermisssion.LocationScreenEvent
import com.meldalio.tworld.onboarding.locationpermisssion.LocationScreenViewModel
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationScreenViewModelTest {

    private val authProvider = mockk<AuthServiceProvider>(relaxed = true) {
        every { getAuthLevel() } returns AuthorizationLevels.LOA2.code
    }
    private val corePreference = mockk<ICorePreference>(relaxed = true)
    private val navigationManager = mockk<NavigationManager>(relaxed = true)

    private fun viewModel() = LocationScreenViewModel(
        mockk(relaxed = true), authProvider, onboardingHelper(authProvider, corePreference, navigationManager), corePreference
    )

    @Test
    fun allowingLocationGoesHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        viewModel().onEvent(LocationScreenEvent.onPermissionAllow(activity()))

        assertEquals("home", navigationManager.lastRoute())
    }

    @Test
    fun refusingPreciseLocationResetsPreferencesAndAsksAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        viewModel().onEvent(LocationScreenEvent.onFinePermissionDisallow(activity()))

        verify(timeout = 2000) { corePreference.resetPreferences() }
        assertEquals("location_permission_screen?IS_NOTIFICATION_PERM_DENIED_INTENTIONALLY=false", navigationManager.lastRoute())
    }
}
