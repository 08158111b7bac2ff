/*
 * Renders a themed alert dialog from a required message and primary action, with an optional
 * title, icon and secondary action, and adds preview helpers around it. TMODialog fills an
 * AlertDialog slot only when its argument is non-null, so a null leaves that slot out.
 * TMOPreviewDialog gives dialog content a dismiss callback and, outside inspection mode, shows it
 * only after a button press. The six scenario functions each wrap one stored preview content in
 * PreviewTheme.
 */
@file:JvmName("TMODialogKt")

package com.valsaro.core.designsystem.view.dialog

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.window.DialogProperties
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonSize
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonWithChevron

/**
 * Both actions render as small tertiary chevron buttons. An action's non-null tag becomes a
 * testTag; otherwise a bare Modifier is used. The container colour and borderRadiusSize12 corners
 * come from TMOTheme.
 */
@Composable
fun TMODialog(
    message: String,
    primaryAction: TMODialogAction,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    icon: TMOIcon? = null,
    secondaryAction: TMODialogAction? = null,
    dialogProperties: DialogProperties = DialogProperties(),
) {
    // onDismissRequest covers dismissals outside the buttons, such as a back press or an outside
    // tap that dialogProperties allows. Action clicks do not hide the dialog on their own.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TMOTertiaryButtonWithChevron(
                text = primaryAction.label,
                onClick = primaryAction.onClick,
                modifier = primaryAction.tag?.let { Modifier.testTag(it) } ?: Modifier,
                size = TMOTertiaryButtonSize.SMALL,
                contentDescription = primaryAction.actionDescription,
            )
        },
        modifier = modifier,
        dismissButton = secondaryAction?.let {
            {
                // A null secondaryAction gives a null dismissButton, so only the primary button
                // appears.
                TMOTertiaryButtonWithChevron(
                    text = it.label,
                    onClick = it.onClick,
                    modifier = it.tag?.let { tag -> Modifier.testTag(tag) } ?: Modifier,
                    size = TMOTertiaryButtonSize.SMALL,
                    contentDescription = it.actionDescription,
                )
            }
        },
        icon = icon?.let {
            {
                // contentDescription is null, so accessibility services skip the icon and the text
                // must carry the meaning.
                Icon(
                    painter = iconPainter(icon),
                    contentDescription = null,
                    modifier = Modifier,
                    tint = TMOTheme.colorScheme.icon.primary,
                )
            }
        },
        title = title?.let {
            {
                // The primary text colour sets the title apart from the message, which uses the
                // secondary colour.
                Text(
                    text = title,
                    modifier = Modifier,
                    color = TMOTheme.colorScheme.text.primary,
                )
            }
        },
        text = {
            Text(
                text = message,
                modifier = Modifier,
                color = TMOTheme.colorScheme.text.secondary,
            ) },
        properties = dialogProperties,
        containerColor = TMOTheme.colorScheme.surface.container,
        shape = RoundedCornerShape(TMOTheme.borderScheme.borderRadiusSize12),
    )
}

@Composable
fun TMOPreviewDialog(
    content: @Composable (onClick: () -> Unit) -> Unit,
) {
    // During inspection, nothing can be clicked, so the content is drawn at once with a no-op
    // dismiss.
    if (LocalInspectionMode.current) {
        content {}
    } else {
        // The flag starts false, so the dialog stays hidden until the button is pressed; remember
        // keeps it across recompositions.
        var showDialog by remember {
            mutableStateOf(false)
        }

        TMOSecondaryButton(
            text = "Show Dialog",
            onClick = { showDialog = true },
            modifier = Modifier,
        )

        if (showDialog) {
            // This callback clears the flag, so content that wires it to dismiss or to an action
            // closes the dialog; the button can reopen it.
            content {
                showDialog = false
            }
        }
    }
}

@Composable
fun TMODialogPreviewScenario1(style: PreviewStyle) {
    // Scenarios 2 to 6 follow the same pattern, forwarding style unchanged to PreviewTheme with a
    // different stored content.
    PreviewTheme(style = style, content = ComposableSingletonsTMODialogKt.previewBasicDialog)
}

@Composable
fun TMODialogPreviewScenario2(style: PreviewStyle) {
    PreviewTheme(style = style, content = ComposableSingletonsTMODialogKt.previewWarningDialog)
}

@Composable
fun TMODialogPreviewScenario3(style: PreviewStyle) {
    PreviewTheme(style = style, content = ComposableSingletonsTMODialogKt.previewTwoActionDialog)
}

@Composable
fun TMODialogPreviewScenario4(style: PreviewStyle) {
    PreviewTheme(style = style, content = ComposableSingletonsTMODialogKt.previewIconDialog)
}

@Composable
fun TMODialogPreviewScenario5(style: PreviewStyle) {
    PreviewTheme(style = style, content = ComposableSingletonsTMODialogKt.previewPropertiesDialog)
}

@Composable
fun TMODialogPreviewScenario6(style: PreviewStyle) {
    PreviewTheme(style = style, content = ComposableSingletonsTMODialogKt.previewDescriptionDialog)
}
