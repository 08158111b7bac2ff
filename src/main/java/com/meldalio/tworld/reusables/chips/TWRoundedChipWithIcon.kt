/*
 * Draws a rounded, bordered chip that holds an optional drawable icon followed by a centred label.
 * Its sizes, paddings and default colours come from the theme and values composition locals. Click
 * handling and button semantics are added only when a click action is passed. A private preview
 * composes one sample chip with an icon.
 */
package com.meldalio.tworld.reusables.chips

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * Width wraps the content while height is fixed by chipHeight; optionalCornerRadiusPercent is
 * handed to RoundedCornerShape as a Dp, so it acts as an absolute corner radius.
 */
@Composable
fun TWRoundedChipWithIcon(
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int? = null,
    chipText: String,
    contentDescription: String? = null,
    borderWidth: Dp = LocalTWValues.current.buttons.borderWidth,
    chipHeight: Dp = LocalTWValues.current.chipValues.chipHeight,
    backgroundColor: Color,
    optionalChipBorderColor: Color = LocalTWTheme.current.currentColours().foreground.primary,
    optionalChipTextColor: Color = LocalTWTheme.current.currentColours().foreground.primary,
    optionalCornerRadiusPercent: Dp = LocalTWValues.current.chipValues.radiusValue,
    onClickAction: (() -> Unit)? = null
) {
    // The accessibility and click label falls back to chipText when contentDescription is null, so
    // a clickable chip always announces some text.
    val label = contentDescription ?: chipText
    // Starts as the empty Modifier so that, with no click action, the then() below adds nothing
    // and the chip gets neither a click handler nor a button role.
    var clickModifier: Modifier = Modifier
    if (onClickAction != null) {
        clickModifier = clickModifier.semanticModifier(
            contentDescription = label,
            role = Role.Button
        ).clickable(
            onClick = { onClickAction() },
            onClickLabel = label
        )
    }
    // The caller's modifier is applied first, then wrap width and fixed height, and the click
    // modifier last.
    Surface(
        modifier = modifier
            .wrapContentWidth()
            .height(chipHeight)
            .then(clickModifier),
        shape = RoundedCornerShape(
            optionalCornerRadiusPercent
        ),
        color = backgroundColor,
        border = BorderStroke(borderWidth, optionalChipBorderColor)
    ) {
        Row(
            modifier = Modifier.padding(
                start = LocalTWValues.current.paddings.horizontal,
                end = LocalTWValues.current.paddings.horizontal),
            horizontalArrangement = Arrangement.spacedBy(
                LocalTWValues.current.chipValues.chipContentSpacing,
                Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null iconId no Image is composed and the Row holds only the text;
            // ContentScale.None draws the drawable unscaled inside the iconSize box.
            iconId?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = contentDescription,
                    modifier = Modifier.size(
                        LocalTWValues.current.paddings.iconSize,
                        LocalTWValues.current.paddings.iconSize
                    ),
                    contentScale = ContentScale.None
                )
            }
            // The text height is set from the chip radius value rather than from chipHeight.
            TWText(
                text = chipText,
                modifier = Modifier
                    .height(LocalTWValues.current.chipValues.radiusValue),
                style = getLabelTextStyle().copy(
                    color = optionalChipTextColor, textAlign = TextAlign.Center
                ),
            )
        }
    }
}

/**
 * With contentDescription null, the label is "Sample Text"; with no click action, the chip gets no
 * click handling or button semantics.
 */
@Composable
private fun TWRoundedChipPreview() {
    TWRoundedChipWithIcon(
        iconId = R.drawable.backup_griditem_banner_left,
        chipText = "Sample Text",
        contentDescription = null,
        backgroundColor = LocalTWTheme.current.currentColours().background.primary
    )
}
