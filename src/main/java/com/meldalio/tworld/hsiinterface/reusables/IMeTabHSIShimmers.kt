package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable

/**
 * The me tab's home internet placeholder while the gateway card loads.
 */
interface IMeTabHSIShimmers {
    @Composable
    fun MeTabHSIShimmers(isUserAuthenticated: Boolean)
}
