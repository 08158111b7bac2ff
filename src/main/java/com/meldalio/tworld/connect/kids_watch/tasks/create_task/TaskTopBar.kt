/*
 * Builds the top app bar for task creation on top of TWTopAppBar, with a back button on the left,
 * an optional title in the centre and an optional text button on the right. A back press goes to
 * the caller's handler first and falls back to the activity's back dispatcher.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * A null title leaves the central slot null, and a null trailingActionTitle makes the trailing
 * slot emit nothing, so trailingActionLayoutId, enableTrailingAction and onTrailingActionClicked
 * then have no effect.
 */
@Composable
fun TaskTopBar(
    title: String? = null,
    trailingActionTitle: String? = null,
    trailingActionLayoutId: String? = null,
    enableTrailingAction: Boolean = true,
    backLayoutId: String? = null,
    handleBackClick: (() -> Boolean)? = null, // return true if prevent default action
    onTrailingActionClicked: (() -> Unit)? = null
) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()
    // The context must be a ComponentActivity, otherwise this cast throws ClassCastException.
    val activity = LocalContext.current as ComponentActivity
    val onBackDispatcher = activity.onBackPressedDispatcher

    // On back click, a handler returning true consumes the press; a handler returning false, or no
    // handler at all (the safe call gives null, which is not true), calls onBackPressed on the
    // dispatcher.
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalSurfaceTint = colours.navigation.surfaceColor,
            optionalLeadingContent = {
                IconButton(
                    onClick = {
                        if (handleBackClick?.invoke() != true) onBackDispatcher.onBackPressed()
                    },
                    modifier = Modifier.semanticModifier(layoutId = backLayoutId)
                ) { topBarIconLambda() }
            },
            optionalCentralContent = title?.let { { TWText(text = it, style = getMediumAltTextStyle()) } },
            optionalTrailingContent = {
                trailingActionTitle?.let {
                    // The button stays visible when enableTrailingAction is false, only disabled,
                    // and a click does nothing if onTrailingActionClicked is null.
                    TWTextButton(
                        text = trailingActionTitle,
                        modifier = Modifier.padding(horizontal = values.paddings.horizontal).semanticModifier(layoutId = trailingActionLayoutId),
                        enabled = enableTrailingAction
                    ) { onTrailingActionClicked?.invoke() }
                }
            },
            elevation = 0.dp
        )
    )
}
