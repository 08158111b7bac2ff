package com.meldalio.tworld.scamshield.ui.category_manager

// Updates only the private-call toggle; every other field keeps its current value.
internal class PrivateCallToggle(private val event: ScamShieldCategoryManagerBasicEvent) :
    (ScamShieldCategoryManagerBasicState) -> ScamShieldCategoryManagerBasicState {
    /**
     * The cast throws ClassCastException unless the wrapped event is a PrivateCallsEvent, so match
     * the event type before building this.
     */
    override fun invoke(state: ScamShieldCategoryManagerBasicState): ScamShieldCategoryManagerBasicState {
        return state.copy(
            isPrivateCallsOn = (event as ScamShieldCategoryManagerBasicEvent.PrivateCallsEvent).toggled
        )
    }
}
