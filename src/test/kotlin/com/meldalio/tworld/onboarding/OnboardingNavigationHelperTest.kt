package com.meldalio.tworld.onboarding

import android.Manifest
import android.app.Application
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.DynamicLink
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.navigation.NavigationCommand
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingNavigationHelperTest {

    private val authProvider = mockk<AuthServiceProvider>(relaxed = true)
    private val corePreference = mockk<ICorePreference>(relaxed = true)
    private val cmsRepository = mockk<ICmsRepository>(relaxed = true)
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val syncUpPreference = mockk<ISyncUpPreference> {
        every { getDynamicLinkData() } returns DynamicLink("", emptyList(), false)
    }

    private fun helper() = OnboardingNavigationHelper(
        RuntimeEnvironment.getApplication(), authProvider, corePreference, cmsRepository,
        mockk(relaxed = true), mockk(relaxed = true), navigationManager, syncUpPreference, mockk(relaxed = true)
    )

    // Compose's main dispatcher may have posted work to the main looper, which Robolectric clears after each test
    // (and that dispatcher then never posts again for the later tests of this JVM): run it now.
    @After
    fun tearDown() = ShadowLooper.idleMainLooper()

    @Test
    fun launcherRouteFollowsTourAndSignIn() = runBlocking {
        every { corePreference.isWelcomeQuickTourSeen() } returns false
        assertEquals("welcome_quick_tour_screen", helper().getNextScreenRoute())

        every { corePreference.isWelcomeQuickTourSeen() } returns true
        every { authProvider.getAuthLevel() } returns AuthorizationLevels.LOA0.code
        assertEquals("welcome_screen", helper().getNextScreenRoute())
    }

    @Test
    fun legalAdsFlagPicksTheFlowVariant() {
        val flags = mapOf("FLOW2" to "B", "flow3" to "C", "flow1" to "A", null to "A")
        flags.forEach { (flag, variant) ->
            every { cmsRepository.getConfig()?.modules?.connect?.onboarding?.legalAdsFlowFlag } returns flag
            assertEquals(variant, helper().getFlowVariant())
        }
    }

    @Test
    fun grantedUserAboveGuestGoesHome() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        every { authProvider.getAuthLevel() } returns AuthorizationLevels.LOA2.code
        val command = slot<NavigationCommand>()

        helper().navigateNext(Robolectric.buildActivity(android.app.Activity::class.java).setup().get())

        verify { navigationManager.dispatchCommand(capture(command)) }
        assertEquals("home", command.captured.route)
    }

    @Test
    fun missingNotificationGrantAsksForItFirst() {
        every { corePreference.isTermsAccepted() } returns false
        val command = slot<NavigationCommand>()

        helper().navigateNext(Robolectric.buildActivity(android.app.Activity::class.java).setup().get())

        verify { navigationManager.dispatchCommand(capture(command)) }
        assertEquals("notification_permission_screen", command.captured.route)
    }
}
