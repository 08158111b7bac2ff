/*
 * Renders the address screen preview inside TWThemeWrapper within a restart group. It then
 * registers a new instance as the group's update scope, so a later recomposition calls invoke
 * again with the computed flags.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper

@Suppress("LongParameterList", "UNUSED_PARAMETER")
internal class PreviewAddressScreenComposable(
    private val changed: Int
) : (
    @JvmSuppressWildcards Composer?,
    @JvmSuppressWildcards Int
) -> @JvmSuppressWildcards Unit {
    override fun invoke(p1: Composer?, p2: Int) {
        // These flags decide whether rendering is skipped below, and they are stored in the next
        // instance created for the restart.
        val flags = updateChangedFlags(changed or 1)
        val composer = p1!!.startRestartGroup(-973408380)
        // Skip when nothing changed, otherwise render the preview content inside the theme
        if (flags == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TWThemeWrapper(
                false,
                0L,
                0L,
                false,
                false,
                `ComposableSingletons$AddressDetailsScreenKt`.previewContent,
                composer,
                196614,
                30
            )
        }
        // endRestartGroup returns null when no restart scope was recorded, so updateScope is only
        // called when one exists.
        composer.endRestartGroup()?.updateScope(PreviewAddressScreenComposable(flags))
    }
}
