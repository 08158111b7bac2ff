/*
 * Captures the Scam Shield block screen's state, action handler and changed flags so
 * scamshieldBlockUI can be called again later as a plain (Composer?, Int) function.
 */
package com.meldalio.tworld.scamshield.ui.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ScamShieldBlockUiContent(
    private val uiState: ScamShieldOnboardingState, private val handleAction: (ScamShieldOnboardingEvent) -> Unit,
    private val changed: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        // The stored changed value has its lowest bit set and then goes through
        // updateChangedFlags; the force argument is ignored.
        scamshieldBlockUI(
            uiState = this@ScamShieldBlockUiContent.uiState,
            handleAction = this@ScamShieldBlockUiContent.handleAction,
            composer = composer,
            changed = updateChangedFlags(this@ScamShieldBlockUiContent.changed or 1)
        )

    }
}
