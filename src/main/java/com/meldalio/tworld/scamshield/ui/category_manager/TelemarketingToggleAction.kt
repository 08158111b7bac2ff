/*
 * Turns a toggle change into a TelemarketingCallsEvent for handleAction, but only when isPremium
 * is true.
 */
package com.meldalio.tworld.scamshield.ui.category_manager

internal class TelemarketingToggleAction(
    private val isPremium: Boolean,
    private val handleAction: (ScamShieldCategoryManagerBasicEvent) -> Unit,
) : (Boolean) -> Unit {

    override fun invoke(toggled: Boolean) {
        // Otherwise the change is dropped and no event is sent.
        if (isPremium) {
            handleAction(
                ScamShieldCategoryManagerBasicEvent.TelemarketingCallsEvent(
                    toggled,
                ),
            )
        }
    }
}
