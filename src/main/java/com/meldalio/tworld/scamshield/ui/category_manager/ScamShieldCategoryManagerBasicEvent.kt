/*
 * Defines what the category manager can send: seven toggle events carrying the switch's new state,
 * and two argument-free navigation objects, all usable as basic actions.
 */
package com.meldalio.tworld.scamshield.ui.category_manager

sealed class ScamShieldCategoryManagerBasicEvent : ScamShieldCategoryManagerBasicAction {
    /**
     * Toggle reducers such as NuisanceCallToggle cast their event to one subtype, so each must
     * receive its matching event.
     */
    data class NuisanceCallEvent(val toggled: Boolean) : ScamShieldCategoryManagerBasicEvent()
    data class TelemarketingCallsEvent(val toggled: Boolean) :
        ScamShieldCategoryManagerBasicEvent()

    data class PrivateCallsEvent(val toggled: Boolean) : ScamShieldCategoryManagerBasicEvent()
    data class SurveyCallsEvent(val toggled: Boolean) : ScamShieldCategoryManagerBasicEvent()
    data class CharityCallsEvent(val toggled: Boolean) : ScamShieldCategoryManagerBasicEvent()
    data class PoliticalCallsEvent(val toggled: Boolean) : ScamShieldCategoryManagerBasicEvent()
    data class PrisonCallsEvent(val toggled: Boolean) : ScamShieldCategoryManagerBasicEvent()
    object NavigateBack : ScamShieldCategoryManagerBasicEvent()
    object MyAccountScreen : ScamShieldCategoryManagerBasicEvent()
}
