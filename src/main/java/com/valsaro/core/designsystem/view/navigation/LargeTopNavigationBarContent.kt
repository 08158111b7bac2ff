package com.valsaro.core.designsystem.view.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Re-invokes the large top navigation bar with the captured arguments.
internal class LargeTopNavigationBarContent(
    private val modifier: Modifier,
    private val title: String?,
    private val onBackButtonClick: (() -> Unit)?,
    private val actions: @Composable (RowScope) -> Unit,
    private val windowInsets: WindowInsets,
    private val scrollBehavior: TopAppBarScrollBehavior?,
) {
    /**
     * The opt-in is needed because TopAppBarScrollBehavior is experimental Material3 API.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // All six captured values pass through unchanged; a null title, back handler or scroll
        // behavior is handed on as null.
        TMOLargeTopNavigationBar(
            modifier = modifier,
            title = title,
            onBackButtonClick = onBackButtonClick,
            actions = actions,
            windowInsets = windowInsets,
            scrollBehavior = scrollBehavior
        )
    }
}
