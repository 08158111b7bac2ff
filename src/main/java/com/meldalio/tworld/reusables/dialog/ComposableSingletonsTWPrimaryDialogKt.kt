/*
 * Keeps one shared composable lambda, built once when the object is initialized, that renders a
 * discard-unsaved-changes confirmation dialog with fixed English text.
 */
package com.meldalio.tworld.reusables.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

internal object ComposableSingletonsTWPrimaryDialogKt {
    @JvmField
    val primaryDialogLambda: @Composable () -> Unit

    init {
        primaryDialogLambda = @Composable {
            TWPrimaryDialog(
                modifier = Modifier,
                description = "You will lose any changes you\u2019ve made if you continue.",
                title = "Discard unsaved changes?",
                primaryAction = TMODialogAction("Discard", {}, null),
                secondaryAction = TMODialogAction("Cancel", {}, null),
                onDismissRequest = {}
            )
        }
    }
}
