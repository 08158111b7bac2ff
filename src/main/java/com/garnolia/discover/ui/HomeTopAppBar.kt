/*
 * Draws the home screen's top bar, which holds either a logo image or one line of greeting text
 * inside a box with a color the caller chooses. HomeTopAppBar reads the status bar inset and moves
 * the bar down by that amount. A non-null greeting goes to GreetingText with the requested
 * alignment; otherwise Logo is drawn. The caller controls both the alpha and the background color,
 * so any fading is driven from outside.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.TMTFonts
import com.valsaro.core.ui.components.TMTTextView
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.core.ui.theme.colorToHex
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.core.ui.theme.logoBackground
import com.garnolia.discover.R

@Composable
fun HomeTopAppBar(
    logoAlpha: Float,
    logoBackgroundColor: Color,
    greeting: String? = null,
    align: String = TextAlign.Center.toString(),
) {
    // The inset is applied below as a y offset rather than as padding, so the bar moves down
    // without getting taller.
    val topPadding = WindowInsets.statusBars
        .asPaddingValues()
        .calculateTopPadding()
    // Fall back to a theme dimension when there is no status bar inset
    val modifiedTopPadding = if (topPadding == 0.dp) {
        currentDimensions().cornerRadiusLarge
    } else {
        topPadding
    }
    // The same accentBorderThick dimension sets both the elevation and the padding on all four
    // sides.
    TopAppBar(
        modifier = Modifier.offset(y = modifiedTopPadding),
        elevation = currentDimensions().accentBorderThick,
        contentPadding = PaddingValues(currentDimensions().accentBorderThick)

    ) {
        // Background comes before alpha in the chain, so logoAlpha fades only the logo or greeting
        // drawn inside, not the background color.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(logoBackgroundColor)
                .alpha(logoAlpha),
            contentAlignment = Alignment.Center,
        ) {
            // Any non-null greeting, even an empty string, replaces the logo.
            if (greeting == null) {
                Logo()
            } else {
                GreetingText(greeting, align)
            }
        }
    }
}

/**
 * The alignment is passed on as a string inside TextStyle, and the default is the string form of
 * TextAlign.Center. minLines and maxLines both being 1 keep the bar one line tall whatever the
 * greeting's length.
 */
@Composable
fun GreetingText(value: String, align: String = TextAlign.Center.toString()) {
    TMTTextView(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = currentDimensions().horizontalPadding, vertical = 0.dp),
        text = Text(
            text = value,
            style = TextStyle(
                textAlign = align,
                customFont = TMTFonts.extraBold30Font,
                textColor = colorToHex(TMTTheme.colors().textColor)
            )
        ),
        minLines = 1,
        maxLines = 1
    )
}

/**
 * The logo's size comes from the theme dimensions. The same string resource serves as the content
 * description and the test tag, so tests find the logo by that text.
 */
@Composable
fun Logo() {
    Image(
        painter = painterResource(id = R.drawable.discover_logo),
        contentDescription = stringResource(id = R.string.logo),
        modifier = Modifier
            .size(
                width = currentDimensions().logoWidth,
                height = currentDimensions().logoHeight
            )
            .testTag(stringResource(id = R.string.logo))
    )
}

/**
 * The preview shows the greeting branch at full opacity.
 */
@Preview("Home TopAppBar")
@Composable
private fun HomeTopAppBarPreview() {
    HomeTopAppBar(
        logoAlpha = 1.0f,
        logoBackgroundColor = logoBackground,
        greeting = "Hello John"
    )
}
