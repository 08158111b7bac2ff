/*
 * Shows an error card for when order status could not be loaded. Tapping anywhere on the card
 * sends OrderStatusCardEvent.LoadInitialData through the caller's onEvent callback. The card
 * places a fixed-width alert icon on the left and, to its right, a bold title over an error
 * message, both read from string resources. Sizes, shapes and colours come from the TW design
 * values and theme. A standard-height spacer follows the card, so whatever comes next sits below
 * it.
 */
package com.valsaro.feature.commerce.ui.orderstatus

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.mediumAltTextStyle

@Composable
internal fun OrderStatusApiErrorContent(onEvent: (OrderStatusCardEvent) -> Unit) {
    // The clickable modifier is on the card itself, so the retry fires on a tap anywhere inside it
    // and not only on a child.
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                // Tapping the error card retries loading the order status
                onClick = remember(onEvent) {
                    {
                        // remember(onEvent) keeps this lambda across recompositions and builds a
                        // new one only when a different onEvent is passed.
                        onEvent(OrderStatusCardEvent.LoadInitialData)
                    }
                },
            ),
        shape = LocalTWValues.current.shapes.card,
    ) {
        // This value is read once, so the row's padding and the text column's start gap are the
        // same.
        val padding = LocalTWValues.current.paddings.standard
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding)
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The fixed slot width keeps the text column at the same start position whatever the
            // drawable's size.
            val literal = LocalTWValues.current.literals.iconContainerWidth
            Box(
                modifier = Modifier.width(literal),
            ) {
                // contentDescription is null, so accessibility services skip the icon and read
                // only the two texts.
                Image(
                    painter = painterResource(id = R.drawable.ic_tmo_alert_triangle_small),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center),
                )
            }
            // align(CenterVertically) overrides the row's Top alignment for this column only, so
            // the text is centred while the icon box stays at the top.
            Column(
                modifier = Modifier
                    .padding(start = padding)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val bodyLargeBoldTitle = stringResource(id = R.string.commerce_feature_order_status_card_error_body_large_bold_text)
                val bodyLargeErrorMessage =
                    stringResource(id = R.string.commerce_feature_order_status_card_error_body_large_error_text)
                // maxLines = 2 cuts the title off after two lines; the message below has no line
                // limit.
                TWText(
                    text = bodyLargeBoldTitle,
                    color = LocalTWTheme.current.currentColours().text.primary,
                    style = mediumAltTextStyle,
                    maxLines = 2,
                )
                Spacer(
                    modifier = Modifier.height(TWValues.literals.textSpacing),
                )
                TWText(
                    text = bodyLargeErrorMessage,
                    color = LocalTWTheme.current.currentColours().text.primary,
                    style = labelTextStyle,
                )
            }
        }
    }
    // This spacer sits outside the card, so it adds standard padding below the card in the
    // caller's layout.
    Spacer(modifier = Modifier.height(TWValues.paddings.standard))
}

@Preview
@Composable
private fun OrderStatusApiErrorContentPreview() {
    // Passing a no-op callback means a tap in the preview does nothing.
    OrderStatusApiErrorContent({})
}
