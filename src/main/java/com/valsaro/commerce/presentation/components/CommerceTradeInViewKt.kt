/*
 * Renders the trade-in and promo credit parts of a commerce summary as Compose columns.
 * CommercePromoAndTradeInCredit shows a heading, an optional recurring credit line and the credit
 * value. CommerceTradeInCreditDetails shows the trade-in label, device model and IMEI. When the
 * one-time credit is positive, it adds a highlighted box drawn by OneTimeCreditView. Each outer
 * column replaces its children's semantics with one content description, so screen readers
 * announce a single combined string.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.extensions.formatPrice
import com.valsaro.core.designsystem.theme.TMOTheme
import io.quarara.redacted

@Composable
fun CommercePromoAndTradeInCredit(
    promoTradeInCreditValue: String,
    modifier: Modifier = Modifier,
    contentDescription: String,
    promoTradeInText: String,
    promoTradeInRecurringCreditValue: String = "",
    showDueMonthlyColumn: Boolean = true,
) {
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.clearAndSetSemantics {
            // clearAndSetSemantics discards the child texts' semantics, so the caller's
            // contentDescription must itself cover the heading, recurring value and credit value
            // shown below.
            this.contentDescription = contentDescription
        },
    ) {
        TWText(
            text = promoTradeInText,
            style = TMOTheme.typeScheme.heading,
            color = TMOTheme.colorScheme.text.primary,
            modifier = Modifier
                .padding(top = TMOTheme.spacingScheme.extraSmall)
                .testTag("cartItemModel"),
        )
        // The recurring line appears only when the due-monthly column is hidden and a value was
        // given. With the default empty string, or with showDueMonthlyColumn left true, nothing is
        // drawn here.
        if (!showDueMonthlyColumn && promoTradeInRecurringCreditValue.isNotEmpty()) {
            TWText(
                text = promoTradeInRecurringCreditValue,
                style = TMOTheme.typeScheme.body,
                color = TMOTheme.colorScheme.text.primary,
                modifier = Modifier,
            )
        }
        // The value is shown as passed, only wrapped in parentheses: "$200.00" becomes
        // "($200.00)".
        TWText(
            text = "($promoTradeInCreditValue)",
            style = TMOTheme.typeScheme.body,
            color = TMOTheme.colorScheme.text.primary,
            modifier = Modifier.padding(top = TMOTheme.spacingScheme.extraSmall),
        )
    }
}

@Composable
fun CommerceTradeInCreditDetails(
    deviceModelAndMemory: String,
    deviceImei: String,
    tradeInLabel: String,
    contentDescription: String,
    promoTradeInOneTimeCreditValue: Double,
    languageService: LanguageService,
    modifier: Modifier = Modifier,
) {

    // Builds the spoken text for the one-time credit only when the amount is above zero. The "%@"
    // placeholder in the label is replaced by formatPrice(amount), and the details string is
    // appended with no separator. A zero or negative amount yields "".
    val oneTimeCreditContentDescription =  if (promoTradeInOneTimeCreditValue > 0.0)
        languageService.getFormattedString(R.string.commerce_summary_tw_creditLabel).replace("%@", formatPrice(promoTradeInOneTimeCreditValue))
            .plus(languageService.getFormattedString(R.string.one_time_credit_details)) else ""

    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.clearAndSetSemantics {
            // When the one-time part is "", the combined description ends with a trailing space
            // after the caller's text.
            this.contentDescription = "$contentDescription $oneTimeCreditContentDescription"
        },
    ) {
        TWText(
            text = tradeInLabel,
            style = TMOTheme.typeScheme.heading,
            color = TMOTheme.colorScheme.text.primary,
            modifier = Modifier
                .padding(vertical = TMOTheme.spacingScheme.extraSmall)
                .testTag("cartItemModel"),
        )
        TWText(
            text = deviceModelAndMemory,
            style = TMOTheme.typeScheme.body,
            color = TMOTheme.colorScheme.text.primary,
            modifier = Modifier.testTag("cartItemColorAndMemory"),
        )
        // Of the texts in this file, only the IMEI carries the redacted modifier. It is applied
        // last, with the current lifecycle owner.
        TWText(
            text = deviceImei,
            style = TMOTheme.typeScheme.body,
            color = TMOTheme.colorScheme.text.primary,
            modifier = Modifier.padding(end = TWValues.dimensions.padding)
                .testTag("cartItemColorAndMemory")
                .redacted(LocalLifecycleOwner.current),
        )
        // Uses the same > 0.0 test and rebuilds the same two strings as the description at 81, so
        // the visible box and the announcement appear or vanish together.
        if (promoTradeInOneTimeCreditValue > 0.0) {
            Spacer(modifier = Modifier.size(TWValues.dimensions.spacer))
            OneTimeCreditView(
                languageService.getFormattedString(R.string.commerce_summary_tw_creditLabel).replace("%@", formatPrice(promoTradeInOneTimeCreditValue)),
                languageService.getFormattedString(R.string.one_time_credit_details),
            )
        }
    }
}

@Composable
fun OneTimeCreditView(
    onetimeCreditText: String,
    oneTimeCreditDescription: String,
) {

    // Modifier order matters here. The first padding() has no arguments and adds nothing. The
    // background is applied before the inner padding, so the highlight colour also fills the
    // padded space around the texts.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
        modifier = Modifier
            .padding()
            .background(LocalTWTheme.current.colors.background.highlightColor)
            .padding(start = TMOTheme.spacingScheme.medium, top = TMOTheme.spacingScheme.small, end = TMOTheme.spacingScheme.medium, bottom = TMOTheme.spacingScheme.medium)
            .fillMaxWidth(),
    ) {
        // TextAlign.Start with TextOverflow.Visible means a long label is neither clipped nor
        // ellipsized, so the full formatted amount stays readable.
        TWText(
            text = onetimeCreditText,
            style = TMOTheme.typeScheme.bodyBold,
            color = TMOTheme.colorScheme.text.primary,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Visible,
        )
        TWText(
            text = oneTimeCreditDescription,
            style = TMOTheme.typeScheme.caption,
            color = TMOTheme.colorScheme.text.primary,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Visible,
        )
    }
}
