package com.meldalio.tworld.hsi.devices.details.schedule

import androidx.compose.material3.DisplayMode

/**
 * Stateless no-op, so this one shared instance can serve every DisplayMode callback.
 */
internal object IgnoreDisplayMode : (DisplayMode) -> Unit {
    override fun invoke(mode: DisplayMode) {
        // Display mode changes are ignored
    }
}
