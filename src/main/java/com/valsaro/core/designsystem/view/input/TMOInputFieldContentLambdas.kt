package com.valsaro.core.designsystem.view.input

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Error icon shown in front of the leading icon text of an input field.
 */
internal val leadingIconTextLambda: @Composable BoxScope.() -> Unit = {
    Icon(
        painter = iconPainter(icon = TMOIcon.ERROR_FILLED),
        contentDescription = null,
        modifier = Modifier
            .size(12.dp)
            .align(Alignment.Center),
        tint = TMOTheme.colorScheme.text.error
    )
}
