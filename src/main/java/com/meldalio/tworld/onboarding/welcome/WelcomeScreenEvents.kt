/*
 * A sealed set of two events, so a when over them can be exhaustive.
 */
package com.meldalio.tworld.onboarding.welcome

sealed class WelcomeScreenEvents {
    data class LoginButtonClickEvent(val showSkip: Boolean) : WelcomeScreenEvents()
    data object ExploreTWorldButtonClickEvent : WelcomeScreenEvents()

}
