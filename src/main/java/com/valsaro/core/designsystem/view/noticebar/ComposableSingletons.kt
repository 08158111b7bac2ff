/*
 * Provides three sample layouts for the notice bar, each a composable lambda run inside a Column
 * scope. The error and caution lambdas each draw four TMONoticeBar calls that vary the body, the
 * heading and whether the shared defaultLink is passed. The toggle lambda keeps one remembered
 * boolean that decides whether a dismissible Brand bar or a button is shown. Each control flips
 * that flag, so the two swap places.
 */
package com.valsaro.core.designsystem.view.noticebar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonWithChevron

// region Lambda Wrappers
val errorNoticeBarLambda: @Composable ColumnScope.() -> Unit = {
    TMONoticeBar(
        label = "Woah, something's happening and you should know about it!",
        type = TMONoticeBarType.Error(
            body = "Here is more information about the thing that is happening. You're welcome."
        ),
        link = defaultLink
    )
    TMONoticeBar(
        label = "Woah, something's happening and you should know about it!",
        type = TMONoticeBarType.Error(
            body = "Here is more information about the thing that is happening. You're welcome."
        ),
        link = null
    )
    TMONoticeBar(
        label = "Woah, something's happening and you should know about it!",
        type = TMONoticeBarType.Error(),
        link = defaultLink
    )
    TMONoticeBar(
        label = "Woah, something's happening!",
        type = TMONoticeBarType.Error(heading = "oh no"),
        link = null
    )
}

/**
 * Same four cases as the error lambda, using Caution types: body with link, body without link, no
 * body with link, and a short label with only a heading and no link.
 */
val cautionNoticeBarLambda: @Composable ColumnScope.() -> Unit = {
    TMONoticeBar(
        label = "Woah, something's happening and you should know about it!",
        type = TMONoticeBarType.Caution(
            body = "Here is more information about the thing that is happening. You're welcome."
        ),
        link = defaultLink
    )
    TMONoticeBar(
        label = "Woah, something's happening and you should know about it!",
        type = TMONoticeBarType.Caution(
            body = "Here is more information about the thing that is happening. You're welcome."
        ),
        link = null
    )
    TMONoticeBar(
        label = "Woah, something's happening and you should know about it!",
        type = TMONoticeBarType.Caution(),
        link = defaultLink
    )
    TMONoticeBar(
        label = "Woah, something's happening!",
        type = TMONoticeBarType.Caution(heading = "caution"),
        link = null
    )
}

/**
 * remember keeps the flag across recompositions, and mutableStateOf makes each write trigger
 * recomposition so the if below switches branches. It starts true, so the bar is shown first; the
 * flag resets to true if this lambda leaves composition.
 */
val toggleNoticeBarLambda: @Composable ColumnScope.() -> Unit = {
    var shouldShowNoticeBar by remember { mutableStateOf(true) }

    if (shouldShowNoticeBar) {
        // The Brand onClick sets the flag to false, so on the next recomposition the bar is
        // replaced by the button below.
        TMONoticeBar(
            label = "Woah, something's happening and you should know about it!",
            type = TMONoticeBarType.Brand(onClick = { shouldShowNoticeBar = false }, dismissible = true),
            link = defaultLink
        )
    } else {
        // Setting the flag back to true brings back a fresh notice bar, so the bar can be
        // dismissed and restored any number of times.
        TMOTertiaryButtonWithChevron(text = "Show Notice Bar", onClick = { shouldShowNoticeBar = true })
    }
}
// endregion
