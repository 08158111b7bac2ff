/*
 * Builds the top app bar for a WebView screen, with a clickable close icon in an upper row and a
 * title in a lower row, stacked inside one column. The public composable handles layout, sizing
 * and the click, while the private helper styles the title text. Heights, padding, elevation and
 * icon size all come from currentDimensions. The close action is handed to the caller's callback,
 * which by default does nothing.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.R
import com.valsaro.core.ui.TMTFonts
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.core.ui.theme.colorToHex
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.core.ui.theme.topAppBarBackground
import com.valsaro.core.ui.theme.topAppBarGradientEnd
import com.valsaro.core.ui.theme.topAppBarGradientStart

/**
 * Shows the passed title as a centered [TMTTextView] [Composable]
 *
 * @param title the text to display
 */
@Composable
private fun WebViewTextView(
    title: String,
)
{
    // Styling is passed as data in the project's Text model rather than as Compose parameters:
    // alignment is the string "CENTER" and the theme's title color goes through colorToHex before
    // it is set as textColor.
    TMTTextView(
        modifier = Modifier,
        text = Text(
            textStyle = TextStyle(
                alignment = "CENTER",
                textColor = TMTTheme.colors.titleText.colorToHex(),
                font = TMTFonts.extraBold30Font
            ),
            data = title
        )
    )
}

/**
 * Top app bar of a WebView with a close icon and a title
 *
 * @param title the text shown as the title of the bar
 * @param navigationIcon the drawable resource of the close icon
 * @param navigationCallback the callback triggered when the user presses the close icon
 */
@Composable
fun TMTWebViewTopAppBar(
    title: String,
    navigationIcon: Int,
    navigationCallback: () -> Unit = {}
)
{
    // fillMaxHeight(0.19f) makes the bar take 19% of the height it is offered, so an 800dp-tall
    // parent gives about 152dp. The gradient set through the modifier is drawn beneath the surface
    // that TopAppBar fills with backgroundColor.
    TopAppBar(
        modifier = Modifier
            .fillMaxHeight(0.19f)
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        topAppBarGradientStart, topAppBarGradientEnd
                    )
                )
            ),
        backgroundColor = topAppBarBackground,
        elevation = currentDimensions.elevation,
        contentPadding = PaddingValues(horizontal = currentDimensions.horizontalPadding)
    ) {
        // Stacks the close-icon row above the title row, and fills the width so both rows can span
        // the bar.
        Column(
            modifier = Modifier.fillMaxWidth(1.0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        )
        {
            // With only one child, SpaceBetween leaves the icon at the start edge. The bottom
            // padding is the gap between the icon and the title.
            Row(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .padding(bottom = currentDimensions.bottomPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The size modifier comes before clickable, so the touch target is the icon's
                // size. The test tag lets UI tests find the icon, and the content description is
                // read by accessibility services.
                TMTImageView(
                    asset = Asset(
                        AssetData(
                            contentDescription = stringResource(R.string.cd_top_navigation_bar_close),
                            drawableResource = navigationIcon
                        )
                    ),
                    modifier = Modifier
                        .testTag("closeTestTag")
                        .size(currentDimensions.iconSize)
                        .clickable(onClick = { navigationCallback() })
                )
            }
            // Keeps the title row left-aligned and vertically centered within its own height.
            Row(
                modifier = Modifier.fillMaxWidth(1.0f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            )
            {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Title
                    WebViewTextView(title = title)
                }
            }
        }
    }
}
