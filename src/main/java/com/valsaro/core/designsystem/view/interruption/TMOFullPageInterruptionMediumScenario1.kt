/*
 * Wraps the shared mediumScenarioContent in PreviewTheme with a given style. It skips the body
 * when the style is known to be unchanged and the composer allows skipping.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

class TMOFullPageInterruptionMediumScenario1(
    private val style: PreviewStyle,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        val flags = updateChangedFlags(changedFlags or 1)
        val restartComposer = composer!!.startRestartGroup(-1650333377)
        var dirty = flags
        // Only compare the style when the caller did not already report whether it changed.
        if ((flags and 0xe) == 0) {
            // changed(style) compares the style with the value recorded on the last pass. An
            // unchanged style puts 2 into dirty and a changed one puts 4.
            dirty = (if (restartComposer.changed(style)) 4 else 2) or flags
        }
        // If bit 0 of dirty is set, the masked value is odd and can never equal 2. In that case
        // PreviewTheme is always called.
        if ((dirty and 0xb) == 2 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            // Shifting dirty left by three moves the style bits from under 0xe to under 0x70. For
            // example, 4 becomes 0x20.
            PreviewTheme(
                null,
                style,
                null,
                null,
                `ComposableSingletons$TMOFullPageInterruptionKt`.mediumScenarioContent,
                restartComposer,
                ((dirty shl 3) and 0x70) or 0x6000,
                13
            )
        }
        // Stores a new instance with the style and the already updated flags, so the next
        // recomposition runs this invoke again.
        restartComposer.endRestartGroup()?.updateScope(TMOFullPageInterruptionMediumScenario1(style, flags))
    }
}
