package com.meldalio.tworld.scamshield.ui.category_manager

// Updates only the political-call toggle; every other field keeps its current value.
internal class PoliticalCallToggle(private val event: ScamShieldCategoryManagerBasicEvent) :
    (ScamShieldCategoryManagerBasicState) -> ScamShieldCategoryManagerBasicState {
    /**
     * The cast throws ClassCastException unless the wrapped event is a PoliticalCallsEvent, so
     * match the event type before building this.
     */
    override fun invoke(state: ScamShieldCategoryManagerBasicState): ScamShieldCategoryManagerBasicState {
        return state.copy(
            isPoliticalCallsOn = (event as ScamShieldCategoryManagerBasicEvent.PoliticalCallsEvent).toggled
        )
    }
}
