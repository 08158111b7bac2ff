/*
 * Preview composable that reads the Android context from the composition and draws the fifth
 * product card preview's content inside PreviewTheme with zero padding around it.
 */
package com.valsaro.core.designsystem.view.card

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
internal fun TMOProductCardPreview5(style: PreviewStyle) {
    // The context is read here, inside composition, and handed to the content function as a plain
    // parameter.
    val context =
        LocalContext.current
    PreviewTheme(
        style = style,
        contentPadding = PaddingValues(0.dp),
    ) {
        TMOProductCardPreview5Content1(context)
    }
}
