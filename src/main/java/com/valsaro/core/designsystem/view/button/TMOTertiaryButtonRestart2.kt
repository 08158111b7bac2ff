/*
 * Re-runs the tertiary icon button for a recomposition scope with six captured arguments. The
 * color scheme is fixed to TMOTertiaryButtonColorScheme.BRANDED and the eighth argument to null.
 * invoke opens a restart group and builds the dirty mask through a chain of let blocks, one per
 * argument. It then either calls TMOTertiaryButton with defaults resolved or skips the group.
 * Last, it registers a new instance holding the resolved values and the same flags, so later
 * restarts repeat this work.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.media.TMOIcon

// Restart scope of the tertiary button with an icon, drawn with the branded color scheme.
internal class TMOTertiaryButtonRestart2(
    private val label: String,
    private val onClick: () -> Unit,
    private val icon: TMOIcon,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val size: TMOTertiaryButtonSize,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {

    /**
     * p2 is never read, and p1 must be non-null because of the !! dereference.
     */
    override fun invoke(p1: Composer?, p2: Int) {

        var label = label
        var onClick = onClick
        var icon = icon
        var modifier = modifier
        var enabled = enabled
        var size = size
        // Bit 0x1 is set before updateChangedFlags, and the argument slots are three bits wide
        // starting at bit 1.
        val changed = updateChangedFlags(this.changed or 0x1)
        val defaultFlags = defaultFlags
        // The mask is assigned once from the let chain. Each block receives the mask built so far
        // and only ORs bits into its own slot, so testing its slot there gives the same result as
        // testing the incoming flags.
        val `$dirty`: Int
        val composer = p1!!.startRestartGroup(-491301330)
        // Label slot: defaultFlags bit 1 writes 3 (as 6). Otherwise, when the slot is zero, it
        // writes 4 if composer.changed reports a change or 2 if not.
        `$dirty` = changed.let { changed ->
            if (defaultFlags and 1 != 0) {
                changed or 6
            } else if (changed and 0xE == 0) {
                changed or if (composer.changed(label)) 4
                else 2
            } else changed
        }
            .let { changed ->
                if (defaultFlags and 2 != 0) {
                    changed or 0x30
                } else if (changed and 0x70 == 0) {
                    changed or if (composer.changedInstance(onClick)) 32
                    else 16
                } else changed
            }
            .let { changed ->
                if (defaultFlags and 4 != 0) {
                    // The icon takes the third slot with defaultFlags bit 4, and the modifier
                    // takes the fourth with bit 8, one place later than in the chevron restart
                    // without a color scheme.
                    changed or 0x180
                } else if (changed and 896 == 0) {
                    changed or if (composer.changed(icon)) 256
                    else 128
                } else changed
            }
            .let { changed ->
                if (defaultFlags and 8 != 0) {
                    changed or 0xc00
                } else if (changed and 7168 == 0) {
                    changed or if (composer.changed(modifier)) 2048
                    else 1024
                } else changed
            }
            .let { changed ->
                if (defaultFlags and 16 != 0) {
                    changed or 0x6000
                } else if (changed and 57344 == 0) {
                    changed or if (composer.changed(enabled)) 16384
                    else 8192
                } else changed
            }
            .let { changed ->
                if (defaultFlags and 32 != 0) {
                    changed or 0x30000
                } else if (changed and 458752 == 0) {
                    changed or if (composer.changed(size)) 131072
                    else 65536
                } else changed
            }
        // 374491 keeps bit 0 and each slot's low and high bit, and 74898 is every slot masked to 1
        // with bit 0 clear. For example, slot values 2 and 3 pass, while 4 or a set bit 0 runs the
        // body.
        if (`$dirty` and 374491 != 74898 || !composer.skipping) {
            // Bit 8 restores Modifier, bit 16 restores true for enabled, and bit 32 gives LARGE.
            // These bits match the slot order above.
            modifier = if ((defaultFlags and 8) != 0) Modifier else modifier
            if ((defaultFlags and 16) != 0) {
                enabled = true
            }
            size = if ((defaultFlags and 32) != 0) TMOTertiaryButtonSize.LARGE else size
            // 0xd80000 puts 3 into the seventh and eighth slots for the constant BRANDED and null.
            // The six masks copy this call's slots, and the final 0 means the callee resolves no
            // defaults.
            TMOTertiaryButton(
                label,
                onClick,
                icon,
                modifier,
                enabled,
                size,
                TMOTertiaryButtonColorScheme.BRANDED,
                null,
                composer,
                0xd80000 or (`$dirty` and 0xe) or (`$dirty` and 0x70) or (`$dirty` and 0x380) or (`$dirty` and 0x1c00) or (`$dirty` and 0xe000) or (`$dirty` and 0x70000),
                0
            )
        } else {
            // Taken only when no slot reported a change and the composer is skipping, so the
            // previous output stays.
            composer.skipToGroupEnd()
        }
        // With a null result there is no scope to update and nothing is registered.
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            // The new instance keeps the resolved values and the changed value computed above, so
            // defaults are reapplied the same way on the next restart.
            endRestartGroup.updateScope(
                TMOTertiaryButtonRestart2(
                    label = label,
                    onClick = onClick,
                    icon = icon,
                    modifier = modifier,
                    enabled = enabled,
                    size = size,
                    changed = changed,
                    defaultFlags = defaultFlags
                )
            )
        }
    }
}
