/*
 * Draws a themed bullet icon beside a line of overline-styled text in a Row, with a spacer of the
 * theme's bullet width between them. The icon tint and the text colour both use the current
 * theme's primary text colour, and the spacing comes from LocalTWValues. A preview stacks sample
 * items in a column. renderTextWithBulletPoint passes only text and modifier, so it always uses
 * the default top alignment.
 */
package com.meldalio.tworld.reusables.texts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle

@Composable
fun TWTextWithBulletPoint(
    text: String,
    modifier: Modifier = Modifier,
    inRowAlignment: Alignment.Vertical = Alignment.Top
) {
    // The caller's modifier goes on the Row. With the default Top alignment both children sit at
    // the top, so the icon's 6.dp top padding sets its offset against the first line of wrapped
    // text.
    Row(modifier = modifier, verticalAlignment = inRowAlignment) {
        // contentDescription is null, so accessibility services skip the bullet and read only the
        // text.
        Icon(
            painter = painterResource(R.drawable.bullet_point_icon),
            contentDescription = null,
            modifier = Modifier.padding(top = 6.dp),
            tint = LocalTWTheme.current.currentColours().text.primary
        )
        Spacer(modifier = Modifier.width(LocalTWValues.current.literals.bulletWidth))
        // The text gets a bare Modifier, so the caller's modifier reaches only the enclosing Row.
        TWText (
            modifier = Modifier,
            text = text,
            textStyle = getOverlineTextStyle(),
            textColor = LocalTWTheme.current.currentColours().text.primary
        )
    }
}

@Preview
@Composable
private fun TWTextWithBulletPointPreview() {
    // The list repeats three sentences twice so the preview shows several long, wrapping items
    // stacked.
    val listOfData = listOf(
        "Keep the gateway away from metal obstructions and direct sunlight",
        "Make sure your gateway is not underneath or behind furniture (such as in a cabinet or behind your TV)",
        "The ideal placement is by a window, avoiding direct sunlight, preferably on the top floor of your home.",
        "Keep the gateway away from metal obstructions and direct sunlight",
        "Make sure your gateway is not underneath or behind furniture (such as in a cabinet or behind your TV)",
        "The ideal placement is by a window, avoiding direct sunlight, preferably on the top floor of your home."
    )
    // The gap between items comes from spacedBy here, not from padding on each bullet row.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalTWTheme.current.currentColours().surface.background)
            .padding(all = LocalTWValues.current.paddings.standard),
        verticalArrangement = Arrangement.spacedBy(LocalTWValues.current.paddings.standard)
    ) {
        listOfData.forEach {
            TWTextWithBulletPoint(
                text = it,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * The name some screens call TWTextWithBulletPoint by.
 */
@Composable
fun renderTextWithBulletPoint(
    text: String,
    modifier: Modifier = Modifier,
) {
    // inRowAlignment isn't forwarded, so callers of this name always get Alignment.Top.
    TWTextWithBulletPoint(text = text, modifier = modifier)
}
