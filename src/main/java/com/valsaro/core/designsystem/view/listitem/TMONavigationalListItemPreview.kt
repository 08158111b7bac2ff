/*
 * Draws one 24 dp right-chevron icon tinted with the theme palette's icon tint; the null content
 * description gives it no accessibility label.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun tmoNavigationalListItemPreview() {
    Icon(
        iconPainter(TMOIcon.CHEVRON_RIGHT_SMALL),
        null,
        Modifier.size(24.dp),
        TMOTheme.getColorScheme().palette.iconTint
    )
}
