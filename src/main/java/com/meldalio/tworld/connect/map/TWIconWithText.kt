package com.meldalio.tworld.connect.map

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * A quick-action tile of the detail sheet: the icon over its title on a rounded background.
 */
@Composable
fun TWIconWithText(
    modifier: Modifier = Modifier,
    textColor: Color,
    tintColor: Color,
    textSize: TextUnit,
    isSelected: Boolean,
    icon: Int,
    titleText: String,
    resourceID: String? = null,
    backgroundColor: Color = LocalTWTheme.current.currentColours.surfaces.secondary,
    textStyle: TextStyle = overlineTextStyle(),
    onClick: () -> Unit
) {
    val values = LocalTWValues.current
    Column(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(values.cards.cornerRadius))
            .clickable(onClick = onClick)
            .semanticModifier(testTag = resourceID)
            .padding(values.paddings.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(painter = painterResource(id = icon), contentDescription = null, tint = tintColor)
        TWText(text = titleText, style = textStyle.copy(color = textColor, fontSize = textSize))
    }
}
