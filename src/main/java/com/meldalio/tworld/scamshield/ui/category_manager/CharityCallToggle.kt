package com.meldalio.tworld.scamshield.ui.category_manager

// Updates only the charity-call toggle; every other field keeps its current value.
internal class CharityCallToggle(private val event: ScamShieldCategoryManagerBasicEvent) :
    (ScamShieldCategoryManagerBasicState) -> ScamShieldCategoryManagerBasicState {
    /**
     * The cast throws ClassCastException unless the wrapped event is a CharityCallsEvent, so match
     * the event type before building this.
     */
    override fun invoke(state: ScamShieldCategoryManagerBasicState): ScamShieldCategoryManagerBasicState {
        return state.copy(
            isCharityCallsOn = (event as ScamShieldCategoryManagerBasicEvent.CharityCallsEvent).toggled
        )
    }
}
