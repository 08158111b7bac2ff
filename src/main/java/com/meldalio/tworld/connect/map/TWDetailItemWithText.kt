package com.meldalio.tworld.connect.map

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.titleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.connect.R

/**
 * A tappable row: an optional start icon, the title with an optional subtitle, an optional ending
 * text and an end icon (none when endIcon is 0).
 */
@Composable
fun TWDetailItemWithText(
    modifier: Modifier = Modifier,
    titleTestTag: String? = null,
    startIconTestTag: String? = null,
    endIconTestTag: String? = null,
    bgColor: Color = LocalTWTheme.current.currentColours().card.bodyColor,
    cardCornerRadius: Dp = LocalTWValues.current.cards.cornerRadius,
    startIcon: Int = 0,
    title: String,
    titleTextColorStyle: TextStyle? = null,
    subTitle: String? = null,
    subTitleStyle: TextStyle? = null,
    endingText: String? = null,
    endingTextColor: Color = LocalTWTheme.current.currentColours().text.secondary,
    endTextColorStyle: TextStyle? = null,
    endIcon: Int = R.drawable.ic_chevron_right,
    onClick: (() -> Unit)? = null
) {
    val colours = LocalTWTheme.current.currentColours()
    val paddings = LocalTWValues.current.paddings
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(bgColor, RoundedCornerShape(cardCornerRadius))
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .padding(paddings.default),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (startIcon != 0) {
            Icon(
                painter = painterResource(id = startIcon),
                contentDescription = null,
                modifier = Modifier.size(24.dp).semanticModifier(testTag = startIconTestTag),
                tint = colours.text.primary
            )
        }
        Column(modifier = Modifier.weight(1f).padding(horizontal = paddings.small)) {
            TWText(
                text = title,
                modifier = Modifier.semanticModifier(testTag = titleTestTag),
                style = titleTextColorStyle ?: titleTextStyle().copy(color = colours.text.primary)
            )
            subTitle?.let {
                TWText(text = it, style = subTitleStyle ?: overlineTextStyle().copy(color = colours.text.secondary))
            }
        }
        endingText?.let {
            TWText(text = it, style = endTextColorStyle ?: overlineTextStyle().copy(color = endingTextColor))
        }
        if (endIcon != 0) {
            Icon(
                painter = painterResource(id = endIcon),
                contentDescription = null,
                modifier = Modifier.semanticModifier(testTag = endIconTestTag),
                tint = colours.text.primary
            )
        }
    }
}
