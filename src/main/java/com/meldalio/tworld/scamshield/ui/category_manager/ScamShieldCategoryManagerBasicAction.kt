package com.meldalio.tworld.scamshield.ui.category_manager

/**
 * What the category manager screen sends: every ScamShieldCategoryManagerBasicEvent, and the
 * category switches built here.
 */
interface ScamShieldCategoryManagerBasicAction {
    companion object {
        fun ToggleNuisanceCalls(isChecked: Boolean) = ScamShieldCategoryManagerBasicEvent.NuisanceCallEvent(isChecked)
        fun ToggleTelemarketingCalls(isChecked: Boolean) = ScamShieldCategoryManagerBasicEvent.TelemarketingCallsEvent(isChecked)
        fun TogglePrivateCalls(isChecked: Boolean) = ScamShieldCategoryManagerBasicEvent.PrivateCallsEvent(isChecked)
        fun ToggleSurveyCalls(isChecked: Boolean) = ScamShieldCategoryManagerBasicEvent.SurveyCallsEvent(isChecked)
        fun ToggleCharityCalls(isChecked: Boolean) = ScamShieldCategoryManagerBasicEvent.CharityCallsEvent(isChecked)
        fun TogglePoliticalCalls(isChecked: Boolean) = ScamShieldCategoryManagerBasicEvent.PoliticalCallsEvent(isChecked)
        fun TogglePrisonCalls(isChecked: Boolean) = ScamShieldCategoryManagerBasicEvent.PrisonCallsEvent(isChecked)
    }
}
