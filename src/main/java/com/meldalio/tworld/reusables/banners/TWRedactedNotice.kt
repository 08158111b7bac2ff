/*
 * Shows a warning-coloured notice with a visibility-off icon and the given text, but only while a
 * quarara session is reported active. The whole row sits inside a Surface. The theme's warning
 * primary colour fills the row, and its secondary colour tints the icon.
 */
package com.meldalio.tworld.reusables.banners

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.feature.cobrowseinterface.LocalQuararaActive

@Composable
fun TWRedactedNotice(text: String) {
    // Emits no UI at all unless a quarara session is active.
    if (LocalQuararaActive.isQuararaActive()) {
        val theme = LocalTWTheme.current

        Surface {
            // fillMaxSize makes the row take all the space its parent allows. The 16.dp padding
            // falls inside the coloured background because background comes first in the chain.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(theme.currentColours.warningColors.primary)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // contentDescription is null, so accessibility services skip the icon and only the
                // text is announced.
                Image(
                    painter = iconPainter(TMOIcon.VISIBILITY_OFF_FILLED),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(theme.currentColours.warningColors.secondary)
                )

                TWText(
                    text = text,
                    style = getSmallTextStyle()
                )
            }
        }
    }
}
