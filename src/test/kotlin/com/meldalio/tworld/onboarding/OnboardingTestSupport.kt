package com.meldalio.tworld.onboarding

import android.app.Activity
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.DynamicLink
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.navigation.NavigationCommand
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The onboarding helper over the given stand-ins, as the onboarding screens get it. */
fun onboardingHelper(
    authProvider: AuthServiceProvider = mockk(relaxed = true),
    corePreference: ICorePreference = mockk(relaxed = true),
    navigationManager: NavigationManager = mockk(relaxed = true)
) = OnboardingNavigationHelper(
    RuntimeEnvironment.getApplication(), authProvider, corePreference, mockk(relaxed = true),
    mockk(relaxed = true), mockk(relaxed = true), navigationManager,
    mockk { every { getDynamicLinkData() } returns DynamicLink("", emptyList(), false) },
    mockk(relaxed = true)
)

fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

fun NavigationManager.lastRoute(): String {
    val command = slot<NavigationCommand>()
    verify(timeout = 2000) { dispatchCommand(capture(command)) }
    return command.captured.route
}
