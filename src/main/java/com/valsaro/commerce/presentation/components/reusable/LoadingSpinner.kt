/*
 * Shows a modal circular progress indicator that blocks the screen until the caller stops
 * composing it. Its padding and size come from the TW theme values.
 */
package com.valsaro.commerce.presentation.components.reusable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.utils.semanticModifier

@Composable
fun LoadingSpinner(
    layoutId : String? = null,
    contentDescription: String? = null
) {
    // The empty dismiss handler and the disabled back-press dismissal mean the user cannot close
    // the dialog; it disappears only when LoadingSpinner leaves composition.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false)
    ) {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = LocalTWValues.current.paddings.horizontal),
        ) {
            // layoutId and contentDescription go to semanticModifier unchanged, and both may be
            // null, as they are by default.
            TWCircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(LocalTWValues.current.literals.progressIndicatorSize)
                    .semanticModifier(
                        layoutId = layoutId,
                        contentDescription = contentDescription
                    )
            )
        }
    }
}

@Composable
@Preview(
    name = "LoadingSpinner Preview",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,)
/**
 * Renders the spinner with default arguments inside TWThemeWrapper for the preview.
 */
fun loadingSpinnerPreview() {
    TWThemeWrapper(content = { LoadingSpinner() })
}
