/*
 * Callback that reports a NavigateBack event to the screen's event handler when invoked.
 */
package com.meldalio.tworld.scamshield.manage_settings

import kotlin.Unit

class NavigateBackAction(
    private val handleAction: (ScamShieldManageSettingsEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        handleAction(ScamShieldManageSettingsEvent.NavigateBack)
    }
}
