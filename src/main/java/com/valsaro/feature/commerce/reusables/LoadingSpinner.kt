/*
 * Shows a circular progress indicator inside a modal dialog that the user cannot close, so it
 * stays on screen for as long as the caller keeps LoadingSpinner in composition. Size and padding
 * come from the theme values in LocalTWValues.
 */
package com.valsaro.feature.commerce.reusables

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
internal fun LoadingSpinner(layoutId: String? = null, contentDescription: String? = null) {
    // The empty dismiss callback plus disabled back-press and outside-click dismissal mean only
    // the caller can remove the spinner, by no longer composing it.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // The Box wraps its content and adds the theme's horizontal dialog padding; the
        // indicator's own align(Center) overrides the TopStart alignment.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = LocalTWValues.current.paddings.dialogHorizontal),
            contentAlignment = Alignment.TopStart
        ) {
            // layoutId and contentDescription default to null and are passed straight to
            // semanticModifier.
            TWCircularProgressIndicator(
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .size(size = LocalTWValues.current.literals.progressIndicatorSize)
                    .semanticModifier(contentDescription = contentDescription, layoutId = layoutId)
            )
        }
    }
}

@Preview
@Composable
private fun loadingSpinnerPreview() {
    // Renders the spinner with default arguments inside TWThemeWrapper.
    TWThemeWrapper {
        LoadingSpinner()
    }
}
