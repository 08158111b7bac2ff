/*
 * Draws a titled row with an icon at its far end, plus a sample lambda and a preview.
 * TWTextFieldWithRightMostIcon gives the title all spare width and places the icon after it,
 * spaced by itemSpacing. Its text style, drawable, tint and content description all have defaults,
 * so only titleText is required. The lambda and the preview show it on a themed background with
 * placeholder titles.
 */
package com.meldalio.tworld.selfcare.ui.reusable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle

 /**
  * Sample content: the component with large padding, on a rectangle filled with the theme's
  * primary surface colour.
  */
 val twTextFieldWithRightMostIconLambda: @Composable () -> Unit
  get() = {
      Box(
          modifier = Modifier.background(
              color = LocalTWTheme.current.currentColours.surface.primary,
              shape = RectangleShape
          ),
          contentAlignment = Alignment.TopStart
      ) {
          TWTextFieldWithRightMostIcon(
              modifier = Modifier.padding(LocalTWValues.current.paddings.paddingLarge),
              titleText = "Title text"
              )

      }
}

/**
 * The layout is a single Row: the title, weighted 1f, fills the remaining width, and the icon
 * keeps its own size at the end. The default tint is read from the current theme's icon colours.
 */
@Composable
fun TWTextFieldWithRightMostIcon(
    modifier: Modifier = Modifier,
    titleText: String,
    titleTextStyle: TextStyle = getHintTextStyle(),
    @DrawableRes rightMostIcon: Int = 2131234205,
    rightMostIconTint: Color = LocalTWTheme.current.currentColours().icons.primary,
    iconContentDescription: String? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(LocalTWValues.current.paddings.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // fillMaxSize together with weight(1f) lets the title take all the width not used by the
        // icon and the spacing.
        TWText(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            text = titleText,
            style = titleTextStyle
        )
        // rightMostIcon is passed to painterResource, so it must be a drawable resource id.
        Icon(
            painter = painterResource(rightMostIcon),
            contentDescription = iconContentDescription,
            tint = rightMostIconTint
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF, heightDp = 500)
@Composable
fun preview() {
    TWThemeWrapper {
        TWTextFieldWithRightMostIcon(
            titleText = "sfsf",
        )
    }
}
