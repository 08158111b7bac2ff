/*
 * Recomposes the tertiary chevron button by forwarding its eight captured arguments, the composer,
 * and the saved flags with bit 0x1 set and passed through updateChangedFlags. It does no change
 * tracking or default resolution of its own. defaultFlags reaches TMOTertiaryButtonWithChevron
 * unchanged, so the callee fills in defaults itself, and p2 is never read.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restart scope that recomposes the tertiary button with the optional chevron.
internal class TMOTertiaryButtonRestart5(
    private val label: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val indicatesForward: Boolean,
    private val enabled: Boolean,
    private val size: TMOTertiaryButtonSize,
    private val colorScheme: TMOTertiaryButtonColorScheme,
    private val onClickLabel: String?,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {

        TMOTertiaryButtonWithChevron(
            label,
            onClick,
            modifier,
            indicatesForward,
            enabled,
            size,
            colorScheme,
            onClickLabel,
            p1,
            updateChangedFlags(this.changed or 0x1),
            defaultFlags
        )
    }
}
