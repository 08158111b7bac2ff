/*
 * Shows a blocking loading state as a centred themed circular indicator inside a dialog the user
 * cannot dismiss. Back presses and outside taps are ignored, and the dismiss callback is empty, so
 * it stays until the caller stops composing it. The optional layout id and content description
 * reach the indicator through semanticModifier. The preview wraps it in TWThemeWrapper.
 */
package com.meldalio.tworld.reusables.progress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.previews.DevicePreviews
import com.meldalio.tworld.reusables.utils.semanticModifier

@Composable
fun TWFullPageProgressIndicator(
    layoutId: String? = null,
    contentDescription: String? = null
) {
    // Turning off usePlatformDefaultWidth lets the dialog size to its content instead of the
    // platform's default dialog width.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // wrapContentSize keeps the box to the indicator's size, plus the theme's default
        // horizontal padding.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    horizontal = LocalTWValues.current.paddings.default
                )
        ) {
            TWCircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .semanticModifier(
                        contentDescription = contentDescription,
                        layoutId = layoutId
                    )
            )
        }
    }
}

@DevicePreviews
@Composable
internal fun TWProgressIndicatorPreview() {
    TWThemeWrapper {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            TWFullPageProgressIndicator()
        }
    }
}
