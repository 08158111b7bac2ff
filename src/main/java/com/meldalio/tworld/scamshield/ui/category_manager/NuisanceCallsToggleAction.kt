/*
 * Turns a Boolean toggle change into a NuisanceCallEvent carrying that value, sent to handleAction
 * only for premium users.
 */
package com.meldalio.tworld.scamshield.ui.category_manager

@Suppress("ktlint")
internal class NuisanceCallsToggleAction(
    private val isPremium: Boolean,
    private val handleAction: (ScamShieldCategoryManagerBasicEvent) -> Unit,
) : Function1<Boolean, Unit> {
    override fun invoke(toggled: Boolean) {
        // When isPremium is false, the change is dropped and no event is sent.
        if (isPremium) {
            handleAction(ScamShieldCategoryManagerBasicEvent.NuisanceCallEvent(toggled))
        }
    }
}
