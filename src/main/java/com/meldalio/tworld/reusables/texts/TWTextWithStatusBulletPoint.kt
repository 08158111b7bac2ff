/*
 * Renders a status line as one Row: a status icon, a gap taken from the theme values, then the
 * text in the small alt style and the primary text colour. If either autopay flag is true it picks
 * the exclamation icon, and only when both are false does it show the check icon. A private
 * preview draws it in light and night modes on the screen background colour.
 */
package com.meldalio.tworld.reusables.texts

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle

@Composable
fun TWTextWithStatusBulletPoint(
    isAutoPayExpiring: Boolean,
    isAutoPayOnHold: Boolean,
    text: String,
    modifier: Modifier = Modifier,
    inRowAlignment: Alignment.Vertical = Alignment.Top
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = inRowAlignment
    ) {
        // Either flag set, for example expiring = false with onHold = true, yields the exclamation
        // drawable; both false yields the check drawable.
        val icon = when {
            isAutoPayExpiring || isAutoPayOnHold -> R.drawable.ic_autopay_card_ic_exclamation
            else -> R.drawable.ic_autopay_card_ic_check
        }

        // Tint is Unspecified, so the drawable keeps its own colours. The 4 dp top padding nudges
        // the icon down against the text under the default Top row alignment. A null content
        // description leaves the icon without an accessibility label.
        Icon(
            modifier = Modifier
                .padding(top = 4.dp),
            painter = painterResource(id = icon),
            contentDescription = null,
            tint = Color.Unspecified
        )
        // The gap width is read from the composition-local theme values, so it follows whatever
        // values provider wraps this call.
        Spacer(modifier = Modifier.width(LocalTWValues.current.literals.iconTextSpacing))
        TWText(
            text = text,
            style = getSmallAltTextStyle(),
            color = LocalTWTheme.current.currentColours.textColours.primary
        )
    }
}

@Preview("SwitchTextWithStatusBulletPointPreview")
@Preview("SwitchTextWithStatusBulletPointPreview (night)", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun TWTextWithStatusBulletPointPreview() {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(LocalTWTheme.current.currentColours.backgroundColours.screen)
            .padding(LocalTWValues.current.paddings.contentPadding),
        verticalArrangement = Arrangement.spacedBy(LocalTWValues.current.paddings.contentPadding),
        horizontalAlignment = Alignment.Start
    ) {
        val texts = listOf(
            "Autopay on"
        )
        // Both flags are true here, so every preview row shows the exclamation icon.
        texts.forEach { text ->
            TWTextWithStatusBulletPoint(
                isAutoPayExpiring = true,
                isAutoPayOnHold = true,
                text = text,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
