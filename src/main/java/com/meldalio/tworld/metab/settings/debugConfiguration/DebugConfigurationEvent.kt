/*
 * Defines a sealed set of debug-configuration events, so a `when` over them can cover every case
 * without an else branch. Some events carry an Activity, a group or a setting with its chosen
 * label.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import android.app.Activity

sealed class DebugConfigurationEvent {
    data class UpdateChatIcon(
        val activity: Activity,
    ) : DebugConfigurationEvent()

    data class StartLPChat(
        val activity: Activity,
    ) : DebugConfigurationEvent()

    data class OnConfigurationGroupSelected(
        val group: DebugConfigurationGroup
    ) : DebugConfigurationEvent()

    /**
     * Pairs the affected setting with the label text of the chosen option.
     */
    data class OnConfigurationSelected(
        val configuration: BuildConfiguration,
        val label: String
    ) : DebugConfigurationEvent()

    data class OnDismissOverflowMenu(
        val group: BuildConfiguration
    ) : DebugConfigurationEvent()

    /**
     * Save and reset each carry a caller-supplied callback and hold no restart logic of their own.
     */
    data class OnSaveConfiguration(
        val restartAndExit: () -> Unit,
    ) : DebugConfigurationEvent()

    data class OnResetConfiguration(
        val restartAndExit: () -> Unit,
    ) : DebugConfigurationEvent()
}
