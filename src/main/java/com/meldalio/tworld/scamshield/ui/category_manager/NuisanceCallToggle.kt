package com.meldalio.tworld.scamshield.ui.category_manager

// Updates only the nuisance-call toggle; every other field keeps its current value.
internal class NuisanceCallToggle(private val event: ScamShieldCategoryManagerBasicEvent) :
    (ScamShieldCategoryManagerBasicState) -> ScamShieldCategoryManagerBasicState {
    /**
     * The cast throws ClassCastException unless the wrapped event is a NuisanceCallEvent, so match
     * the event type before building this.
     */
    override fun invoke(state: ScamShieldCategoryManagerBasicState): ScamShieldCategoryManagerBasicState {
        return state.copy(
            isNuisanceCallsOn = (event as ScamShieldCategoryManagerBasicEvent.NuisanceCallEvent).toggled
        )
    }
}
