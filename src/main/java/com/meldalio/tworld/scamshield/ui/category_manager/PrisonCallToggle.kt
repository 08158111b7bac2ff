package com.meldalio.tworld.scamshield.ui.category_manager

// Updates only the prison-call toggle; every other field keeps its current value.
internal class PrisonCallToggle(private val event: ScamShieldCategoryManagerBasicEvent) :
    (ScamShieldCategoryManagerBasicState) -> ScamShieldCategoryManagerBasicState {
    /**
     * The cast throws ClassCastException unless the wrapped event is a PrisonCallsEvent, so match
     * the event type before building this.
     */
    override fun invoke(state: ScamShieldCategoryManagerBasicState): ScamShieldCategoryManagerBasicState {
        return state.copy(
            isPrisonCallsOn = (event as ScamShieldCategoryManagerBasicEvent.PrisonCallsEvent).toggled
        )
    }
}
