package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.media.TMOIcon

// Restart scope that recomposes the tertiary button with an icon.
internal class TMOTertiaryButtonRestart6(
    private val label: String,
    private val onClick: () -> Unit,
    private val icon: TMOIcon,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val size: TMOTertiaryButtonSize,
    private val colorScheme: TMOTertiaryButtonColorScheme,
    private val onClickLabel: String?,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {

    /**
     * Passes defaultFlags through so the callee applies its defaults. The callee takes the composer
     * and then the flags after its own parameters. Bit 0x1 forces recomposition, and p2 is unused.
     */
    override fun invoke(p1: Composer?, p2: Int) {

        TMOTertiaryButton(
            label,
            onClick,
            icon,
            modifier,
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
