package com.meldalio.tworld.metab.settings.debugConfiguration

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.menu.TWOverflowMenuItem

/**
 * Renders FlavorSelectionScreen with a fixed state of three groups, for previewing only.
 */
private class FlavorSelectionScreenPreviewContent {

    @Composable
    fun invoke() {
        // All three groups share one empty list, so no overflow menu has any items. Every menu
        // also starts closed. The subtitles are sample values.
        val emptyList = emptyList<TWOverflowMenuItem>()

        FlavorSelectionScreen(
            state = DebugConfigurationState(
                debugConfigurationGroups = listOf(
                    DebugConfigurationGroup(
                        title = BuildConfiguration.BUILD_TYPE,
                        subtitle = "dev",
                        isOverflowMenuOpen = false,
                        overflowMenuItems = emptyList
                    ),
                    DebugConfigurationGroup(
                        title = BuildConfiguration.ASDK_ENVIRONMENT,
                        subtitle = "QLAB01",
                        isOverflowMenuOpen = false,
                        overflowMenuItems = emptyList
                    ),
                    DebugConfigurationGroup(
                        title = BuildConfiguration.TMO_HOST,
                        subtitle = "carrier.example",
                        isOverflowMenuOpen = false,
                        overflowMenuItems = emptyList
                    )
                )
            ),
            onEvent = FlavorSelectionScreenPreviewEventHandler
        )
    }
}
