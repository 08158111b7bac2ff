package com.valsaro.core.designsystem.view.tidbit

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The tidbit's "learn more" button: its label, what a tap does, whether it can be tapped and the
 * description read out for it.
 */
class TMOTidbitAction(
    val learnMoreLabel: String,
    val onClick: () -> Unit,
    val enabled: Boolean = true,
    val description: String? = null,
)

/**
 * The info icon in front of a tidbit's title or body.
 */
@Composable
fun TOOSInfoIcon() {
    Icon(
        painter = iconPainter(TMOIcon.INFO_CIRCLE_OUTLINED),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = TMOTheme.colorScheme.icon.primary
    )
}
