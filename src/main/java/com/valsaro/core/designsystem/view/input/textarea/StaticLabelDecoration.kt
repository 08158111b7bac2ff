package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Fixed 10sp label; the style replaces the theme's ambient text style.
 */
val labelLambda: @Composable () -> Unit = {
    Text(
        text = "Label", style = TextStyle(
            fontSize = 10.sp
        )
    )
}

/**
 * Unlike the label, this keeps the ambient text style.
 */
val supportingTextLambda: @Composable () -> Unit = {
    Text(text = "Supporting Text")
}
