package com.meldalio.tworld.launcher.maintenance

/**
 * Sealed, so exhaustive when-expressions over these events must cover every subclass.
 */
sealed class MaintenanceModeEvents {
    /**
     * Event triggered when the user clicks the manage gateway button.
     */
    object ManageGatewayButtonClicked : MaintenanceModeEvents()
}
