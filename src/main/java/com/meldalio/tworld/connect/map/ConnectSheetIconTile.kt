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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * A tile of the tracker sheet's top row: the icon over its title on a rounded container.
 */
@Composable
fun ConnectSheetIconTile(
    modifier: Modifier = Modifier,
    androidId: Int,
    textRes: Int,
    containerColor: Color,
    contentColor: Color,
    textSize: TextUnit,
    onClick: () -> Unit,
    enabled: Boolean,
    testId: String,
    cornerRadius: Dp,
    textStyle: TextStyle
) {
    Column(
        modifier = modifier
            .background(containerColor, RoundedCornerShape(cornerRadius))
            .clickable(enabled = enabled, onClick = onClick)
            .semanticModifier(testTag = testId)
            .padding(LocalTWValues.current.paddings.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(painter = painterResource(id = androidId), contentDescription = null, tint = contentColor)
        TWText(text = LocalLanguageService.current.getFormattedString(textRes), style = textStyle.copy(color = contentColor, fontSize = textSize))
    }
}
