/*
 * Event callback that does nothing with any event it receives.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

internal object FlavorSelectionScreenPreviewEventHandler : (DebugConfigurationEvent) -> Unit {

    override fun invoke(it: DebugConfigurationEvent) {

    }
}
