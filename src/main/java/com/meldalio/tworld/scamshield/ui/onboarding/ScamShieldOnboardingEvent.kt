/*
 * Closed set of onboarding screen events, so a when over them can be exhaustive; only the block
 * toggle carries a value.
 */
package com.meldalio.tworld.scamshield.ui.onboarding

sealed class ScamShieldOnboardingEvent {
    object LetsGetStartedClicked : ScamShieldOnboardingEvent()

    object NavigateBack : ScamShieldOnboardingEvent()
    data object ScamShieldTnCClicked : ScamShieldOnboardingEvent()
    /**
     * Plain class, so two toggles with the same flag compare unequal.
     */
    class ScamshieldBlockToggled(val enabled:Boolean) : ScamShieldOnboardingEvent()

    // The current page is always reported as 0, so all instances are equal.
    class PageChanged : ScamShieldOnboardingEvent() {
        override fun equals(other: Any?): Boolean = this === other || other is PageChanged

        override fun hashCode(): Int = 0.hashCode()

        override fun toString(): String = "PageChanged(currentPage=0)"
    }

}
