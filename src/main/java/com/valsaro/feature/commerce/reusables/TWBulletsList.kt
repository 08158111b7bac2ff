/*
 * Renders a vertical list of bullet rows, each a bullet glyph followed by the entry's text, with a
 * fixed gap after every row. An entry containing NATIVE_ACTION is drawn through MarkdownText,
 * whose link clicks go to the action callback. Every other entry is drawn as plain TWText and
 * never uses the action.
 */
package com.valsaro.feature.commerce.reusables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.theme.currentDimensions

@Composable
fun TWBulletsList(
    list: List<String>,
    style: TextStyle = LocalTextStyle.current,
    spacing:  Float,
    action: (String) -> Unit
) {
    Column() {
        list.forEach {
            BulletPointWithParagraph(it, action = action, style = style)
            // spacing is read as dp, so 16f gives a 16.dp gap. The spacer follows every entry,
            // including the last, so the list ends with a trailing gap.
            Spacer(modifier = Modifier.height(spacing.dp))
        }
    }
}

@Composable
fun BulletPointWithParagraph(
    text: String,
    style: TextStyle = LocalTextStyle.current,
    action: (String) -> Unit
) {
    Row {
        // The bullet is inset by spacing8 and moved down by spacing2. It takes the TMOTheme
        // primary text colour, while the plain-text branch takes its colour from LocalTWTheme.
        Text(
            text = "\u2022",
            modifier = Modifier.padding(start = currentDimensions().spacing8.dp, top = currentDimensions().spacing2.dp),
            style = style,
            color = TMOTheme.colorScheme.textColors.primary,
        )
        // entries carrying a native action are rendered as markdown so their links stay clickable
        if(text.contains("NATIVE_ACTION")) {
            MarkdownText(
                text = text,
                modifier = Modifier.padding(start = TWValues.paddings.small),
                style = style,
                linkColor = TMOTheme.colorScheme.brandColors.primary,
                onLinkClicked = action
            )
        }
        else {
            TWText(
                text = text,
                modifier = Modifier.padding(start = TWValues.paddings.small),
                style = style,
                color = LocalTWTheme.current.currentColours.text.primary
            )
        }
    }
}

@Preview
@Composable
fun TWBulletsListPreview() {
    // The trailing lambda fills action. None of the preview entries contain NATIVE_ACTION, so only
    // the TWText branch is shown. spacing is the raw value of the large padding.
    TWBulletsList(
        listOf("Active", "Inactive", "Account", "Online", "Customer"), getCaptionAltTextStyle(),
        TWValues.paddings.large.value
    ) {}
}
