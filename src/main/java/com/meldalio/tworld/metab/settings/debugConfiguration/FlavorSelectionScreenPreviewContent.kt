/*
 * Renders FlavorSelectionScreen with hard-coded sample state and an event handler that ignores
 * every event. The state has three configuration groups: build type, ASDK environment and host.
 * Each group has its overflow menu closed and no overflow items.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import androidx.compose.runtime.Composable

private class FlavorSelectionScreenPreviewContent {

    @Composable
    fun invoke() {
        // A single empty list instance is shared by all three groups.
        val emptyList = emptyList<ConfigurationOverflowItem>()

        // All other state fields keep their defaults, such as an empty asdkEnvironments list and a
        // zero badge count.
        FlavorSelectionScreen(
            state = DebugConfigurationState(
                debugConfigurationGroups = listOf(
                    DebugConfigurationGroup(
                        configuration = BuildConfiguration.BUILD_TYPE,
                        value = "dev",
                        isOverflowMenuOpen = false,
                        configurationOverflowItems = emptyList
                    ),
                    DebugConfigurationGroup(
                        configuration = BuildConfiguration.ASDK_ENVIRONMENT,
                        value = "QLAB01",
                        isOverflowMenuOpen = false,
                        configurationOverflowItems = emptyList
                    ),
                    DebugConfigurationGroup(
                        configuration = BuildConfiguration.TMO_HOST,
                        value = "carrier.example",
                        isOverflowMenuOpen = false,
                        configurationOverflowItems = emptyList
                    )
                )
            ),
            onEvent = FlavorSelectionScreenPreviewEventHandler
        )
    }
}
