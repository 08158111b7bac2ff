/*
 * Renders a numbered list of trade-in items, each shown as a bold numbered header, then an
 * indented sub-header, then a bottom spacer. The item's position in the list sets its number, and
 * padding and spacing come from the current theme values.
 */
package com.valsaro.feature.commerce.reusables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.feature.commerceinterface.models.TradeInListItem

@Composable
fun TWTradeListView(tradeInListItem: List<TradeInListItem>, style: TextStyle = LocalTextStyle.current) {
    // This style is derived from the caller's style, so only the size and weight change. It styles
    // just the numbered header span, while the Text itself still uses the plain style.
    val numericStyle = style.toSpanStyle().copy(
        fontSize = currentDimensions().listHeaderTextSize,
        fontWeight = FontWeight.Bold
    )
    Column(modifier = Modifier.padding(
        start = currentDimensions().listPaddingStart, top = currentDimensions().listPaddingTop)) {
        tradeInListItem.forEachIndexed { i, it ->
            Text(
                text = buildAnnotatedString {
                    withStyle(numericStyle) {
                        // Numbering is one-based: index 0 with header "Trade" shows "1. Trade".
                        append("${i + 1}. ${it.header}")
                    }
                },
                color = TMOTheme.colorScheme.text.primary,
                style = style
            )
            MarkdownText(
                text = it.subHeader,
                modifier = Modifier
                    .padding(start = TWValues.Default.padding.listItemStart).semantics {
                        // Accessibility services get the raw sub-header string as this element's
                        // description.
                        contentDescription = it.subHeader
                    },
                style = getBodyTextStyle(),
                textColor = LocalTWTheme.current.currentColours().text.primary,
                onLinkClicked = {})
            // This spacer is added after every item, the last one included, so the column ends
            // with extra bottom spacing.
            Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.listItemBottom))
        }
    }
}
