package com.meldalio.tworld.scamshield.ui.category_manager

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Redraws ScamShieldCategoryManagerBasicScreen with the captured state and handler. Bit 0 of the
 * stored flags is always set first.
 */
@Suppress("ktlint")
internal class ScamShieldCategoryManagerBasicScreenContent(
    private val uiState: ScamShieldCategoryManagerBasicState,
    private val handleAction: (ScamShieldCategoryManagerBasicEvent) -> Unit,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        force: Int,
    ) {
        val updatedChanged = updateChangedFlags(this.changed or 1)
        ScamShieldCategoryManagerBasicScreen(uiState, handleAction, composer, updatedChanged)
    }
}
