package com.meldalio.tworld.scamshield.ui.category_manager

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Redraws BuildScreen with the state and handler captured at construction. Bit 0 of the stored
 * flags is always set before updateChangedFlags.
 */
@Suppress("ktlint")
internal class ScamShieldCategoryManagerBasicScreenBuildScreenContent(
    private val uiState: ScamShieldCategoryManagerBasicState,
    private val handleAction: (ScamShieldCategoryManagerBasicEvent) -> Unit,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        force: Int,
    ) {
        val updatedChanged = updateChangedFlags(this.changed or 1)
        BuildScreen(uiState, handleAction, composer, updatedChanged)
    }
}
