package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.presentation.components.CommerceNavButton
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun ShippingMethodEstimatesBladeView(
    header: String,
    shippingOption: String,
    estimatedShipDateLabel: String,
    estimatedShipFromToDate: String,
    languageService: LanguageService?,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onUpdateShippingMethod: () -> Unit
) {
    // Strips the "**%@**" placeholder so the label can be joined with the date in the spoken
    // description. For example, "Arrives **%@**" becomes "Arrives ", and the description then
    // reads "Arrives  in 2-4 days".
    val estimatedShipFromToDateGot = estimatedShipDateLabel.replace("**%@**", "")
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A tap triggers the update only while enabled. The same flag is also passed to the button
        // below.
        CommerceNavButton(
            onClick = {
                if (enabled) {
                    onUpdateShippingMethod()
                }
            },
            modifier = Modifier
                .onKeyEvent {
                    // Enter triggers the update for keyboard users. Returning true consumes the
                    // key, and any other key is left for other handlers.
                    if (it.key == Key.Enter) {
                        onUpdateShippingMethod()
                        true
                    } else {
                        false
                    }
                }
                .semantics {
                    // Builds the spoken label: header, option, date line, then the update hint.
                    // listOfNotNull drops the hint when the button is disabled, which leaves three
                    // comma-joined parts instead of four.
                    contentDescription = listOfNotNull(
                        header,
                        shippingOption,
                        "$estimatedShipFromToDateGot $estimatedShipFromToDate",
                        if (enabled) getFormattedString(languageService, R.string.text_view_update) else null
                    ).joinToString(", ")
                },
            contentPadding = PaddingValues(
                top = TWValues.Default.literals.xS,
                bottom = TWValues.Default.literals.xS,
                start = TWValues.Default.literals.xS,
                end = TWValues.Default.literals.xS
            ),
            enabled = enabled,
            content = {
                Column {
                    TWText(
                        text = header,
                        style = TMOTheme.typeScheme.subtitle
                    )
                    TWText(
                        text = shippingOption,
                        style = TMOTheme.typeScheme.bodySmall
                    )
                    // The visible text substitutes the date into the placeholder instead. For
                    // example, "Arrives **%@**" with "in 2-4 days" shows "Arrives in 2-4 days". A
                    // label without the placeholder is shown unchanged and without the date.
                    TWText(
                        text = estimatedShipDateLabel.replace("**%@**", estimatedShipFromToDate),
                        style = TMOTheme.typeScheme.bodySmall
                    )
                }
            }
        )
    }
}

@Composable
fun ShippingAddressButton(
    header: String,
    address: Address?,
    languageService: LanguageService?,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    shouldShowAddresComponent: Boolean,
    onUpdateShippingAddress: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CommerceNavButton(
            onClick = {
                if (shouldShowAddresComponent) {
                    onUpdateShippingAddress()
                }
            },
            modifier = Modifier
                .onKeyEvent {
                    // Enter forwards the update for keyboard users. Returning true consumes the
                    // key.
                    if (it.key == Key.Enter) {
                        if (shouldShowAddresComponent) {
                            onUpdateShippingAddress()
                        }
                        true
                    } else {
                        false
                    }
                }
                .semantics {
                    // The street line is spoken only when the address component is shown. The
                    // update hint is always appended.
                    contentDescription = listOfNotNull(
                        header,
                        if (shouldShowAddresComponent) address?.address1 else null,
                        getFormattedString(languageService, R.string.text_view_update)
                    ).joinToString(", ")
                },
            contentPadding = PaddingValues(
                top = TWValues.Default.literals.xS,
                bottom = TWValues.Default.literals.xS,
                start = TWValues.Default.literals.xS,
                end = TWValues.Default.literals.xS
            ),
            enabled = enabled,
            content = {
                TWText(
                    text = header,
                    style = TMOTheme.typeScheme.subtitle
                )
                AddressView(
                    address = address,
                    textStyle = TMOTheme.typeScheme.subtitle
                )
            }
        )
    }
}

@Composable
internal fun purchaseSummaryView(
    modifier: Modifier = Modifier,
    monthlyCostBreakDownText: String,
    viewPurchaseSummaryLabel: String,
    onLinkClick: () -> Unit,
) {
    // Padding is applied before fillMaxWidth, so the column fills the width inside that padding.
    Column(
        modifier = modifier
            .padding(TWValues.Default.literals.spacing)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TWText(
            text = monthlyCostBreakDownText,
            style = TMOTheme.typeScheme.subtitle,
            color = TMOTheme.colorScheme.text.primary,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxSize(1f)
        )
        // The draw lambda runs outside composition, so the colour is read here and captured.
        val linkColor = TMOTheme.colorScheme.text.primary
        TWText(
            text = viewPurchaseSummaryLabel,
            color = TMOTheme.colorScheme.text.primary,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .wrapContentWidth()
                .padding(top = TMOTheme.spacingScheme.xxSmall)
                .clickable { onLinkClick() }
                // Underline drawn below the link text
                .drawBehind {
                    // A 1 dp underline, converted to pixels for the current density.
                    val strokeWidth = 1.dp.toPx()
                    // The line is centred half a stroke above the bottom edge so the whole stroke
                    // stays inside the bounds. For example, at 2 px per dp and a 40 px height, y
                    // is 39 and the stroke covers 38 to 40.
                    val y = size.height - strokeWidth / 2
                    drawLine(
                        color = linkColor,
                        start = Offset(0f, y),
                        end = Offset(size.width, y),
                        strokeWidth = strokeWidth
                    )
                }
                .onKeyEvent {
                    // Enter fires the link as well, so keyboard users can reach the same action as
                    // the clickable.
                    if (it.key == Key.Enter) {
                        onLinkClick()
                        true
                    } else {
                        false
                    }
                },
            textAlign = TextAlign.Center
        )
    }
}
