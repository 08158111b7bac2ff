package com.meldalio.tworld.scamshield.ui.category_manager

// Updates only the survey-call toggle; every other field keeps its current value.
internal class SurveyCallToggle(private val event: ScamShieldCategoryManagerBasicEvent) :
    (ScamShieldCategoryManagerBasicState) -> ScamShieldCategoryManagerBasicState {
    /**
     * The cast throws ClassCastException unless the wrapped event is a SurveyCallsEvent, so match
     * the event type before building this.
     */
    override fun invoke(state: ScamShieldCategoryManagerBasicState): ScamShieldCategoryManagerBasicState {
        return state.copy(
            isSurveyCallsOn = (event as ScamShieldCategoryManagerBasicEvent.SurveyCallsEvent).toggled
        )
    }
}
