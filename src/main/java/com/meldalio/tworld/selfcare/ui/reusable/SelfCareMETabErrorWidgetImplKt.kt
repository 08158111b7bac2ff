/*
 * Draws the ME tab error state: a themed failure icon above a centred, localized message, stacked
 * in a full-width column. All spacing, colours and text styling are read from the TW composition
 * locals. The widget must therefore be composed inside a tree that provides LocalTWValues,
 * LocalTWTheme and LocalLanguageService.
 */
package com.meldalio.tworld.selfcare.ui.reusable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun SelfCareMeTabErrorWidget() {
    val paddingValues = LocalTWValues.current.paddings
    // The two chained padding modifiers give medium space on both sides, large space on top and
    // medium space at the bottom.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalTWValues.current.paddings.medium)
            .padding(
                top = LocalTWValues.current.paddings.large,
                bottom = LocalTWValues.current.paddings.medium
            )
    ) {

        Icon(
            painter = painterResource(R.drawable.t_service_failure_ic),
            contentDescription = "",
            tint = LocalTWTheme.current.currentColours().iconColours.primary
        )

        // The gap between the icon and the message reuses the medium padding token as a square
        // spacer. Inside a column only its height matters.
        Spacer(modifier = Modifier.size(paddingValues.medium))
        TWText(
            // string resource id of the error message
            text = LocalLanguageService.current.getFormattedString(2132024919),
            style = getLabelTextStyle(),
            color = LocalTWTheme.current.currentColours().textColours.primary,
            textAlign = TextAlign.Center
        )


    }

}

/**
 * This is a design-time preview. Being private, it is reachable only from tooling.
 */
@Preview
@Composable
private fun SelfCareMeTabErrorWidgetPreview() {
    SelfCareMeTabErrorWidget()
}
