/*
 * Sample dialog setups, each a composable lambda that takes a dismiss callback and renders a
 * TMODialog, paired with a preview lambda that hands that sample to TMOPreviewDialog. Every sample
 * routes each of its buttons to the same onDismissRequest, so any action press closes the dialog
 * along the same path as a normal dismissal. The samples differ only in title, icon, secondary
 * action, action description and DialogProperties.
 */
package com.valsaro.core.designsystem.view.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import com.valsaro.core.designsystem.media.TMOIcon

internal object ComposableSingletonsTMODialogKt {
  /**
   * Minimal case with only a message and one action, and no title, secondary action or custom
   * properties, so TMODialog's defaults apply.
   */
  val basicDialog: @Composable (onDismissRequest: () -> Unit) -> Unit =
    { onDismissRequest ->
      TMODialog(
        message = "Are you sure you want to leave the current page?",
        primaryAction = TMODialogAction("Yes",
            onDismissRequest),
        onDismissRequest = onDismissRequest
      )
    }

  /**
   * Preview lambdas are ColumnScope extensions, so they only run inside a column scope; each
   * passes the sample lambda uninvoked, and the dismiss callback comes from TMOPreviewDialog.
   */
  val previewBasicDialog: @Composable ColumnScope.() -> Unit =
    {
      TMOPreviewDialog(basicDialog)
    }

  /**
   * dismissOnClickOutside = false stops an outside tap from dismissing, leaving the two buttons
   * and the back press, which keeps its default.
   */
  val warningDialog: @Composable (onDismissRequest: () -> Unit) -> Unit =
    { onDismissRequest ->
      TMODialog(
        message = "Are you sure you want to leave the current page?",
        primaryAction = TMODialogAction("Yes", onDismissRequest),
        onDismissRequest = onDismissRequest,
        title = "Warning",
        secondaryAction = TMODialogAction("No", onDismissRequest),
        dialogProperties = DialogProperties(dismissOnClickOutside = false)
      )
    }

  val previewWarningDialog: @Composable ColumnScope.() -> Unit =
    {
      TMOPreviewDialog(warningDialog)
    }

  /**
   * Same shape as warningDialog, but with long button labels and default DialogProperties, so an
   * outside tap also dismisses.
   */
  val warningDialogWithTwoActions: @Composable (onDismissRequest: () -> Unit) -> Unit =
    { onDismissRequest ->
      TMODialog(
        message =
            "This is a warning message. Press any button below to dismiss this warning.",
        primaryAction =
            TMODialogAction(label =
              "Primary - Click this button to remove the warning dialog",
            onDismissRequest),
        onDismissRequest = onDismissRequest,
        title = "Warning",
        secondaryAction =
            TMODialogAction(label =
              "Secondary - Click this button to remove the warning dialog",
            onDismissRequest)
      )
    }

  val previewTwoActionDialog: @Composable ColumnScope.() -> Unit =
    {
      TMOPreviewDialog(warningDialogWithTwoActions)
    }

  /**
   * dismissOnBackPress = false disables the back press; an outside tap still dismisses by default.
   */
  val iconDialog: @Composable (onDismissRequest: () -> Unit) -> Unit =
    { onDismissRequest ->
      TMODialog(
        message = "Are you sure you want to leave the current page?",
        primaryAction = TMODialogAction("Yes", onDismissRequest),
        onDismissRequest = onDismissRequest,
        title = "Warning",
        icon = TMOIcon.DOWNGRADE,
        secondaryAction = TMODialogAction("No", onDismissRequest),
        dialogProperties =
            DialogProperties(dismissOnBackPress = false)
      )
    }

  val previewIconDialog: @Composable ColumnScope.() -> Unit =
    {
      TMOPreviewDialog(iconDialog)
    }

  /**
   * usePlatformDefaultWidth = false drops the platform's default dialog width, so the content
   * decides its own width.
   */
  val propertiesDialog: @Composable (onDismissRequest: () -> Unit) -> Unit =
    { onDismissRequest ->
      TMODialog(
        message = "Are you sure you want to leave the current page?",
        primaryAction = TMODialogAction("Yes", onDismissRequest),
        onDismissRequest = onDismissRequest,
        title = "Warning",
        dialogProperties = DialogProperties(usePlatformDefaultWidth = false)
      )
    }

  val previewPropertiesDialog: @Composable ColumnScope.() -> Unit =
    {
      TMOPreviewDialog(propertiesDialog)
    }

  /**
   * This is the only sample that sets actionDescription, and it uses named arguments for every
   * field of the action.
   */
  val dialogWithDescription: @Composable (onDismissRequest: () -> Unit) -> Unit =
    { onDismissRequest ->
      TMODialog(
        message = "Are you sure you want to leave the current page?",
        primaryAction =
            TMODialogAction(label = "Yes",
            onClick =
              onDismissRequest,
            actionDescription = "close the dialog"),
        onDismissRequest = onDismissRequest,
        title = "Warning"
      )
    }

  val previewDescriptionDialog: @Composable ColumnScope.() -> Unit =
    {
      TMOPreviewDialog(dialogWithDescription)
    }
}
