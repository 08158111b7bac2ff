package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.compose.runtime.Composable

/**
 * Empty composable content.
 */
val emptyContentLambda: @Composable () -> Unit = { }

// Previewing the bottom sheet
val bottomSheetPreviewLambda: @Composable () -> Unit = {
    AddNewRewardMessageBS(
        handleEvents = { }
    )
}
