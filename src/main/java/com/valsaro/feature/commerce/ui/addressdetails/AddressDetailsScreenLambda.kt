/*
 * Composable lambda that renders the address details screen, or skips to the group end when the
 * masked change flags equal 2 and composition is skipping.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.runtime.Composer

internal object AddressDetailsScreenLambda : Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, changed: Int) {
        if ((changed and 0xb) == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            renderScreen(
                changedParam = 0,
                composer = composer
            )
        }
    }
}
