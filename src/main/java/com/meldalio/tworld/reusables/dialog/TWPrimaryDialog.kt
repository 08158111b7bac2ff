/*
 * Shows modal dialogs by handing them to the design system's TMODialog. TWDialog passes its
 * parameters straight to TMODialog under new names: text becomes message, positiveButton becomes
 * primaryAction and negativeButton becomes secondaryAction. Both TWPrimaryDialog overloads end in
 * TWDialog. One builds its two actions from button labels and click callbacks, and the other
 * passes ready-made actions through. The previews render sample dialogs with empty callbacks.
 */
package com.meldalio.tworld.reusables.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.valsaro.core.designsystem.view.dialog.TMODialog
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

/**
 * Only text, positiveButton and onDismissRequest are required; a null title or negativeButton goes
 * to TMODialog unchanged.
 */
@Composable
fun TWDialog(
    modifier: Modifier = Modifier,
    text: String,
    title: String? = null,
    positiveButton: TMODialogAction,
    negativeButton: TMODialogAction? = null,
    properties: DialogProperties = DialogProperties(),
    onDismissRequest: () -> Unit,
){
    TMODialog(
        message = text,
        title = title,
        primaryAction = positiveButton,
        secondaryAction = negativeButton,
        dialogProperties = properties,
        modifier = modifier,
        onDismissRequest = onDismissRequest,
    )
}
/**
 * Both actions are built here from the labels and callbacks, so this overload always yields two
 * buttons.
 */
@Composable
fun TWPrimaryDialog(
    titleText: String,
    subTitleText: String,
    leftButtonText: String,
    rightButtonText: String,
    properties: DialogProperties = DialogProperties(),
    onDismissRequest: () -> Unit,
    onLeftButtonClick: () -> Unit,
    onRightButtonClick: () -> Unit,
) {
    // The right label and callback become the positive (primary) action, and the left ones the
    // negative (secondary) action; the third TMODialogAction argument is null for both.
    TWDialog(
        text = subTitleText,
        title = titleText,
        positiveButton = TMODialogAction(
            rightButtonText,
            onRightButtonClick,
            null
        ),
        negativeButton = TMODialogAction(
            leftButtonText,
            onLeftButtonClick,
            null
        ),
        properties = properties,
        onDismissRequest = onDismissRequest
    )
}

/**
 * The dialog with a title and a description, its actions given as TMODialogActions; without a
 * secondaryAction it shows one button.
 */
@Composable
fun TWPrimaryDialog(
    title: String?,
    description: String,
    primaryAction: TMODialogAction,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    secondaryAction: TMODialogAction? = null,
    properties: DialogProperties = DialogProperties(),
) {
    // This overload forwards modifier to TWDialog, while the string overload leaves it at the
    // default Modifier.
    TWDialog(
        modifier = modifier,
        text = description,
        title = title,
        positiveButton = primaryAction,
        negativeButton = secondaryAction,
        properties = properties,
        onDismissRequest = onDismissRequest
    )
}

@Preview
@Composable
fun TWDialogPreview() {
    // Only this preview is wrapped in TWThemeWrapper; the other two call their dialog directly.
    TWThemeWrapper {
        TWDialog(
            title = "Preview title",
            text = "Preview Body",
            positiveButton = TMODialogAction("Positive Button", {}, null),
            negativeButton = TMODialogAction("Negative Button", {}, null),
            onDismissRequest = {}
        )
    }
}

/**
 * negativeButton stays at its null default, giving a dialog with a single action.
 */
@Preview
@Composable
fun TWPrimaryDialogOneButtonPreview() {
    TWDialog(
        title = "Discard unsaved changes?",
        text = "You will lose any changes you’ve made if you continue.",
        positiveButton = TMODialogAction("OK", {}, null),
        onDismissRequest = {}
    )
}

/**
 * Here the left "Discard" becomes the secondary action and the right "Cancel" the primary one.
 */
@Preview
@Composable
fun TWPrimaryDialogPreview() {
    TWPrimaryDialog(
        titleText = "Discard unsaved changes?",
        subTitleText = "You will lose any changes you’ve made if you continue.",
        leftButtonText = "Discard",
        rightButtonText = "Cancel",
        onDismissRequest = {},
        onLeftButtonClick = {},
        onRightButtonClick = {},
    )
}
