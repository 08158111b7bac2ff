/*
 * Four lambdas with a ColumnScope receiver each pass an icon, a label, a size and a background to
 * DemoIconButtonGroup, so callers must invoke them inside a Column. Apart from the icon and label,
 * they differ only in size and background.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.media.TMOIcon

// Preview content shown inside PreviewTheme, one icon button per size and background.
val previewChatIconButton: @Composable ColumnScope.() -> Unit = {
    DemoIconButtonGroup(
        TMOIcon.CHAT_OUTLINED,
        "Chat",
        TMOIconButtonSize.LARGE,
        TMOIconButtonBackground.NONE
    )
}

/**
 * Small size with no background, the counterpart to the large chat button.
 */
val previewBackIconButton: @Composable ColumnScope.() -> Unit = {
    DemoIconButtonGroup(
        TMOIcon.ARROW_LEFT,
        "Back",
        TMOIconButtonSize.SMALL,
        TMOIconButtonBackground.NONE
    )
}

/**
 * Pairs the large size with the gray background, where the chat button has none.
 */
val previewCloseIconButton: @Composable ColumnScope.() -> Unit = {
    DemoIconButtonGroup(
        TMOIcon.CLOSE_OUTLINED,
        "Close",
        TMOIconButtonSize.LARGE,
        TMOIconButtonBackground.GRAY
    )
}

/**
 * Small on gray completes all four size and background pairings.
 */
val previewSearchIconButton: @Composable ColumnScope.() -> Unit = {
    DemoIconButtonGroup(
        TMOIcon.SEARCH,
        "Search",
        TMOIconButtonSize.SMALL,
        TMOIconButtonBackground.GRAY
    )
}
