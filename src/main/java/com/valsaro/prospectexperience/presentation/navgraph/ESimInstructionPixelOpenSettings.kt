package com.valsaro.prospectexperience.presentation.navgraph

import android.content.Context

/** Runs [openMobileNetworkSettings] from the Pixel eSIM instruction screen. */
internal class ESimInstructionPixelOpenSettings(
    private val context: Context,
) : () -> Unit {
    /**
     * Uses the Context captured at construction, not one read at click time.
     */
    override fun invoke() {
        openMobileNetworkSettings(context)
    }
}
