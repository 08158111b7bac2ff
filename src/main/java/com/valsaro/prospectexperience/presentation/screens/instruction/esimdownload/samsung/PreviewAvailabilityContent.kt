/*
 * Renders a preview. It wraps `ComposableSingletons$ESimDownloadInstructionSamsungScreenKt`.a in
 * buildTheme with false as the first argument, takes the j branch when neither condition calls for
 * composing, and afterwards registers a copy of itself with the recompose scope.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.samsung

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.updateChangedFlags
import com.valsaro.core.designsystem.theme.ThemeBuilderKt

class PreviewAvailabilityContent(
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, i: Int) {
        // The forced low bit is what the copy stored below receives, so each later run starts from
        // the same normalised mask.
        val `$changed` = updateChangedFlags(changed or 1)
        val composer = composer!!.t(1303297961)
        if (`$changed` != 0 || !composer.b()) {
            ThemeBuilderKt.buildTheme(
                false,
                `ComposableSingletons$ESimDownloadInstructionSamsungScreenKt`.a,
                composer,
                48,
                1,
            )
        } else {
            composer.j()
        }
        // When c0 returns null, no copy is stored and this preview is not rescheduled.
        val scope: RecomposeScopeImpl? = composer.c0()
        if (scope != null) {
            scope.d = PreviewAvailabilityContent(`$changed`)
        }
    }
}
