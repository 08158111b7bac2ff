/*
 * Shows a modal bottom sheet that explains estimated taxes for an order review.
 * EstimatedTaxBottomSheet hosts EstimatedTaxContent in a ModalBottomSheet. The content lays out a
 * title row with a close button, two localized explanation texts, the ShippingCharges row and a
 * shaded total row. Both amount rows read state.upfrontPriceTotal?.price and show its taxAmount
 * behind a dollar sign, or nothing when either level is null. One onDismissRequest callback serves
 * both the sheet's own dismissal and the close button, so the caller decides when the sheet leaves
 * composition.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState
import com.valsaro.feature.commerce.utils.formatPrice

/**
 * The sheet stays on screen as long as this composable is composed, so onDismissRequest must
 * remove it from the caller's composition; nothing here hides it.
 */
@Composable
fun EstimatedTaxBottomSheet(
    state: ReviewOrderState,
    onDismissRequest: () -> Unit
) {
    // The state is remembered so the sheet's position survives recomposition; with the default
    // arguments the sheet may also rest partly expanded.
    val sheetState = rememberModalBottomSheetState()
    val spacer = TWValues.literals
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest.invoke() },
        modifier = Modifier.padding(top = spacer.spacingMedium),
        sheetState = sheetState
    ) {
        // The same callback is passed down so the close button and a swipe or scrim tap both end
        // in one dismissal path.
        EstimatedTaxContent(state, onDismissRequest)
    }
}

@Composable
fun EstimatedTaxContent(state: ReviewOrderState, onDismissRequest: () -> Unit) {
    val languageService = LocalLanguageService.current
    val spacer = TWValues.literals
    val colorScheme = LocalTWTheme.current.currentColours
    Box(
        modifier = Modifier
            .background(
                color = colorScheme.background.primary,
                shape = RectangleShape
            )
    ) {
        // The column is inset by spacer.colorV on three sides but not on top, so the title row
        // sits directly under the sheet's drag area.
        Column(
            modifier = Modifier.padding(start = spacer.colorV, end = spacer.colorV, bottom = spacer.colorV)
        ){
            // The title and close button share one full-width Box and are pinned to opposite ends
            // by alignment, so a long title can run underneath the button instead of wrapping
            // before it.
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = spacer.spacingSmall)) {
                TWText(
                    text = languageService.getFormattedString(R.string.estimated_taxes_tx),
                    modifier = Modifier.align(Alignment.CenterStart),
                    style = getCaptionAltTextStyle()
                )
                // The click calls onDismissRequest directly without animating sheetState first, so
                // any closing animation depends on the caller.
                IconButton(
                    onClick = onDismissRequest,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                ) {
                    Icon(
                        painter = iconPainter(icon = TMOIcon.CLOSE_OUTLINED),
                        contentDescription = languageService.getFormattedString(com.meldalio.tworld.R.string.close_page_cd),
                        modifier = Modifier.padding(
                            end = spacer.spacingSmall,
                            bottom = spacer.spacingSmall
                        )
                    )
                }
            }
            Spacer(modifier = Modifier.height(spacer.spacingMedium))
            Column(
                modifier = Modifier.padding(horizontal = spacer.spacingMedium)
            ) {
                // The semantics description repeats the visible string, so screen readers announce
                // the same text that is shown.
                TWText(
                    text = languageService.getFormattedString(R.string.estimated_taxes_desc),
                    style = getLabelTextStyle(),
                    color = colorScheme.text.primary,
                    modifier = Modifier.semantics
                    {
                        contentDescription = languageService.getFormattedString(R.string.estimated_taxes_desc)
                    }
                )
                Spacer(modifier = Modifier.height(spacer.spacingMedium))
                // This line is a fixed localized string resource and is not computed from the
                // state's amounts.
                TWText(
                    text = languageService.getFormattedString(R.string.ten_percent_tax),
                    style = getMediumAltTextStyle(),
                    color = colorScheme.text.primary,
                    modifier = Modifier.semantics {
                        contentDescription = languageService.getFormattedString(R.string.ten_percent_tax)
                    }
                )
                Spacer(modifier = Modifier.height(spacer.spacingMedium))
                ShippingCharges(state)
            }
            // Modifier order matters here: the height is fixed first, then the bottom padding is
            // applied, then the background. The shaded area is therefore rowHeight minus
            // spacingMedium tall, with an unshaded strip below it.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(spacer.rowHeight)
                .padding(bottom = spacer.spacingMedium)
                .background(colorScheme.background.secondary)) {
                // Together with the label's own top padding, this pushes the text down by spacer.spacingSmall
                // twice inside the fixed-height box.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = spacer.spacingSmall)
                        .padding(horizontal = spacer.spacingMedium),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) makes the label take all width the amount does not need, which
                    // keeps the amount at the row's end; a long label wraps instead of pushing the
                    // amount out.
                    TWText(
                        text = languageService.getFormattedString(com.valsaro.feature.commerce.R.string.estimated_total_tx),
                        modifier = Modifier
                            .padding(top = spacer.spacingSmall, bottom = spacer.spacingSmall)
                            .weight(1f),
                        style = getMediumAltTextStyle(),
                        color = colorScheme.text.primary
                    )
                    // If upfrontPriceTotal or its price is null, the text is empty but the label
                    // row still renders, so the row never disappears. Otherwise the text is "$"
                    // followed by formatPrice(taxAmount).
                    TWText(
                        text = state.upfrontPriceTotal?.price?.let {
                            "$" + formatPrice(it.taxAmount)
                        } ?: "",
                        modifier = Modifier.padding(top = spacer.spacingSmall, bottom = spacer.spacingSmall),
                        style = getButtonTextStyle(),
                        color = colorScheme.text.primary
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(spacer.spacingXLarge))
    }
}

/**
 * Renders the shipping-cost row inside the explanation column, using the same null handling as the
 * total row.
 */
@Composable
fun ShippingCharges(state: ReviewOrderState) {
    val spacer = TWValues.literals
    val colorScheme = LocalTWTheme.current.currentColours
    val languageService = LocalLanguageService.current
    // The weighted label makes this row span the column's width even without fillMaxWidth, so
    // SpaceBetween has no free space to distribute.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        TWText(
            text = languageService.getFormattedString(com.valsaro.feature.commerce.R.string.shipping_cost_tx),
            modifier = Modifier
                .padding(top = spacer.spacingSmall, bottom = spacer.spacingXSmall)
                .weight(1f),
            style = getOverlineTextStyle(),
            color = colorScheme.text.primary
        )
        // This formats price.taxAmount, the same field the total row uses. The bottom padding is
        // larger than the label's, so the row's height follows this text.
        TWText(
            text = state.upfrontPriceTotal?.price?.let { "$" + formatPrice(it.taxAmount) } ?: "",
            modifier = Modifier.padding(top = spacer.spacingSmall, bottom = spacer.spacingMedium),
            style = getButtonTextStyle(),
            color = colorScheme.text.primary
        )
    }
}
