/*
 * Re-runs the tertiary chevron button for a recomposition scope, this time with a caller-chosen
 * color scheme. Because the default size is read from TMOTheme at composition time, default
 * resolution happens inside a startDefaults/endDefaults group rather than as plain constants.
 * invoke computes a seven-slot dirty mask and decides whether to run the body. It resolves
 * defaults, clears the size slot when size was defaulted, and calls TMOTertiaryButtonWithChevron.
 * It then registers a new instance carrying the resolved values and the same flags.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme

// Restart scope of the tertiary button with the optional chevron; the default size follows the theme's button size.
internal class TMOTertiaryButtonRestart3(
    private val label: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val indicatesForward: Boolean,
    private val enabled: Boolean,
    private val size: TMOTertiaryButtonSize,
    private val colorScheme: TMOTertiaryButtonColorScheme,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {

    /**
     * p2 is never read, and p1 must be non-null because of the !! dereference.
     */
    override fun invoke(p1: Composer?, p2: Int) {
        var label = label
        var onClick = onClick
        var modifier = modifier
        var indicatesForward = indicatesForward
        var enabled = enabled
        var size = size
        var colorScheme = colorScheme
        // Bit 0x1 is set before updateChangedFlags. Slots are three bits wide from bit 1, and
        // colorScheme occupies the seventh at 0x380000.
        val changed = updateChangedFlags(this.changed or 0x1)
        val defaultFlags = defaultFlags
        val composer = p1!!.startRestartGroup(2112719415)
        var `$dirty`: Int
        `$dirty` = changed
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
        // Size never gets 3, even when defaulted, because its default is not a constant. For
        // example, defaultFlags 32 with a zero slot writes 65536 (value 2), and the composer is
        // not consulted.
        if (changed and 458752 == 0) {
            `$dirty` = `$dirty` or if (defaultFlags and 32 == 0 && composer.changed(size)) 131072
            else 65536
        }
        // colorScheme uses defaultFlags bit 64. 0x180000 is 3 in its slot, and 1048576 and 524288
        // are 4 and 2 there.
        if (defaultFlags and 64 != 0) {
            `$dirty` = `$dirty` or 0x180000
        } else if (changed and 3670016 == 0) {
            `$dirty` = `$dirty` or if (composer.changed(colorScheme)) 1048576
            else 524288
        }
        // 2995931 and 599186 extend the six-slot test to seven. Each slot masked to 1, with bit 0
        // clear, allows skipping when the composer is skipping.
        if (`$dirty` and 2995931 != 599186 || !composer.skipping) {
            // Default resolution runs in its own group, so the composer can skip it apart from the
            // body.
            composer.startDefaults()
            // Defaults are recomputed when bit 0 of changed is clear or the composer marks stored
            // defaults invalid. Otherwise the values this instance holds are kept.
            if (changed and 0x1 == 0 || composer.defaultsInvalid) {
                modifier = if (defaultFlags and 4 != 0) {
                    Modifier
                } else {
                    modifier
                }
                indicatesForward = if (defaultFlags and 8 != 0) {
                    true
                } else {
                    indicatesForward
                }
                enabled = if (defaultFlags and 16 != 0) {
                    true
                } else {
                    enabled
                }
                size = if (defaultFlags and 32 != 0) {
                    // The size slot is reset to zero so the callee checks the theme-derived value
                    // itself. For example, a slot of 0x10000 becomes 0.
                    `$dirty` =
                        `$dirty` and 458752.inv()
                    // Only TMOButtonSize.LARGE maps to LARGE, and every other theme size maps to
                    // SMALL.
                    if (TMOTheme.getButtonSize(composer) == TMOButtonSize.LARGE) TMOTertiaryButtonSize.LARGE
                    else TMOTertiaryButtonSize.SMALL
                } else {
                    size
                }
                colorScheme = if (defaultFlags and 64 != 0) {
                    TMOTertiaryButtonColorScheme.BRANDED
                } else {
                    colorScheme
                }
            } else {
                // The defaults group is skipped and the stored values stay as they are. A
                // defaulted size still has its slot cleared, matching the branch above.
                composer.skipToGroupEnd()
                if (defaultFlags and 32 != 0) {
                    `$dirty` =
                        `$dirty` and 458752.inv()
                }
            }
            composer.endDefaults()
            // 0xc00000 marks only the null eighth argument as constant. The color scheme's slot
            // (0x380000) is copied from $dirty with the first six, and the trailing 0 leaves no
            // defaults to the callee.
            TMOTertiaryButtonWithChevron(
                label,
                onClick,
                modifier,
                indicatesForward,
                enabled,
                size,
                colorScheme,
                null,
                composer,
                0xc00000 or (`$dirty` and 0xe) or (`$dirty` and 0x70) or (`$dirty` and 0x380) or (`$dirty` and 0x1c00) or (`$dirty` and 0xe000) or (`$dirty` and 0x70000) or (`$dirty` and 0x380000),
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
        // A null result means there is no scope to update, so nothing is registered.
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            // The new instance carries the resolved size and color scheme and the changed value
            // computed above. The theme lookup therefore only repeats when defaults are
            // recomputed.
            endRestartGroup.updateScope(
                TMOTertiaryButtonRestart3(
                    label = label,
                    onClick = onClick,
                    modifier = modifier,
                    indicatesForward = indicatesForward,
                    enabled = enabled,
                    size = size,
                    colorScheme = colorScheme,
                    changed = changed,
                    defaultFlags = defaultFlags
                )
            )
        }
    }
}
