/*
 * Re-runs the tertiary chevron button for a recomposition scope with the six arguments it
 * captured. It always draws the button with TMOTertiaryButtonColorScheme.BRANDED and a null eighth
 * argument. invoke opens a restart group and folds each argument's change state into a dirty mask.
 * It then either calls TMOTertiaryButtonWithChevron with defaults filled in or skips the group.
 * Before returning, it registers a fresh instance that holds the resolved values and the same
 * flags, so the next restart takes this same path.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restart scope of the tertiary button with the optional chevron, drawn with the branded color scheme.
internal class TMOTertiaryButtonRestart1(
    private val label: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val indicatesForward: Boolean,
    private val enabled: Boolean,
    private val size: TMOTertiaryButtonSize,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {

    /**
     * p2 is never read, and p1 must be non-null because it is dereferenced with !!.
     */
    override fun invoke(p1: Composer?, p2: Int) {
        var label = label
        var onClick = onClick
        var modifier = modifier
        var indicatesForward = indicatesForward
        var enabled = enabled
        var size = size
        // Bit 0x1 is set before updateChangedFlags. Each argument then owns a three-bit slot
        // starting at bit 1: label uses 0xE, onClick uses 0x70, and so on up to size at 0x70000.
        val changed = updateChangedFlags(this.changed or 0x1)
        val defaultFlags = defaultFlags
        val composer = p1!!.startRestartGroup(-2102345745)
        var `$dirty`: Int
        `$dirty` = changed
        // Each block fills one argument's slot. A set defaultFlags bit (1 for label, doubling up
        // to 32 for size) writes 3 into the slot, here 0x6. Otherwise, only when the incoming slot
        // is zero, the composer is asked, and the slot gets 4 if the value changed or 2 if it did
        // not.
        if (defaultFlags and 1 != 0) {
            `$dirty` = `$dirty` or 0x6
        } else if (changed and 0xE == 0) {
            `$dirty` = `$dirty` or if (composer.changed(label)) 4
            else 2
        }
        if (defaultFlags and 2 != 0) {
            `$dirty` = `$dirty` or 0x30
        } else if (changed and 0x70 == 0) {
            `$dirty` = `$dirty` or if (composer.changedInstance(onClick)) 32
            else 16
        }
        if (defaultFlags and 4 != 0) {
            `$dirty` = `$dirty` or 0x180
        } else if (changed and 896 == 0) {
            `$dirty` = `$dirty` or if (composer.changed(modifier)) 256
            else 128
        }
        if (defaultFlags and 8 != 0) {
            `$dirty` = `$dirty` or 0xc00
        } else if (changed and 7168 == 0) {
            `$dirty` = `$dirty` or if (composer.changed(indicatesForward)) 2048
            else 1024
        }
        if (defaultFlags and 16 != 0) {
            `$dirty` = `$dirty` or 0x6000
        } else if (changed and 57344 == 0) {
            `$dirty` = `$dirty` or if (composer.changed(enabled)) 16384
            else 8192
        }
        if (defaultFlags and 32 != 0) {
            `$dirty` = `$dirty` or 0x30000
        } else if (changed and 458752 == 0) {
            `$dirty` = `$dirty` or if (composer.changed(size)) 131072
            else 65536
        }
        // 374491 keeps bit 0 and the low and high bit of each slot, while 74898 expects each
        // slot's low bit set and bit 0 clear. A slot holding 2 or 3 masks to 1 and passes, but 4
        // masks to 2 and forces the body. Any set bit 0 also forces it.
        if (`$dirty` and 374491 != 74898 || !composer.skipping) {
            // Default values key off the same defaultFlags bits used above: 4 gives Modifier, 8
            // and 16 give true, and 32 gives LARGE.
            modifier = if(defaultFlags and 4 != 0) Modifier else modifier
            indicatesForward = if(defaultFlags and 8 != 0) true else indicatesForward
            enabled = if(defaultFlags and 16 != 0) true else enabled
            size = if(defaultFlags and 32 != 0) TMOTertiaryButtonSize.LARGE else size
            // 0xd80000 writes 3 into the seventh and eighth slots, marking the constant color
            // scheme and the null. The six ORed masks copy this call's slots, and the trailing 0
            // tells the callee to apply none of its own defaults.
            TMOTertiaryButtonWithChevron(
                label,
                onClick,
                modifier,
                indicatesForward,
                enabled,
                size,
                TMOTertiaryButtonColorScheme.BRANDED,
                null,
                composer,
                0xd80000 or (`$dirty` and 0xe) or (`$dirty` and 0x70) or (`$dirty` and 0x380) or (`$dirty` and 0x1c00) or (`$dirty` and 0xe000) or (`$dirty` and 0x70000),
                0
            )
        } else {
            // Reached only when every slot reported no change, bit 0 was clear and the composer is
            // skipping, so the earlier output is kept.
            composer.skipToGroupEnd()
        }
        // When endRestartGroup gives null there is no scope to update, and no restart instance is
        // registered.
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            // The new instance stores the resolved values and the changed value computed above, so
            // the same defaults are applied again on the next restart.
            endRestartGroup.updateScope(
                TMOTertiaryButtonRestart1(
                    label,
                    onClick,
                    modifier,
                    indicatesForward,
                    enabled,
                    size,
                    changed,
                    defaultFlags
                )
            )
        }
    }
}
