package com.meldalio.tworld.scamshield.ui.category_manager

// Updates only the telemarketing-call toggle; every other field keeps its current value.
internal class TelemarketingCallToggle(private val event: ScamShieldCategoryManagerBasicEvent) :
    (ScamShieldCategoryManagerBasicState) -> ScamShieldCategoryManagerBasicState {
    /**
     * The cast throws ClassCastException unless the wrapped event is a TelemarketingCallsEvent, so
     * match the event type before building this.
     */
    override fun invoke(state: ScamShieldCategoryManagerBasicState): ScamShieldCategoryManagerBasicState {
        return state.copy(
            isTelemarketingCallsOn = (event as ScamShieldCategoryManagerBasicEvent.TelemarketingCallsEvent).toggled
        )
    }
}
