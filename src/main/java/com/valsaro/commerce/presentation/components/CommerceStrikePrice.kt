/*
 * Renders price text where a listed price may be shown struck through beside a sale price, using
 * three Compose composables and one preview. Each composable compares the listed and sale strings.
 * When they differ, the listed price gets a LineThrough span and the sale price follows it. When
 * they match, only the sale price appears. Each composable also sets its own semantics content
 * description, so screen readers hear a translated sentence built from the prices rather than the
 * visible styled text.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.meldalio.tworld.reusables.texts.TWAnnotatedText
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.valsaro.core.designsystem.theme.TMOTheme
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString

@Composable
fun CommerceStrikeThroughDCC(fullPriceListed: String? = null, fullPriceSale: String? = null) {
    val localLanguageService = LocalLanguageService.current
    // The spoken text is a formatted label followed by the full_price_listed_sale translation,
    // filled with the listed and sale prices. Null prices become empty strings.
    val dccDueTodayContentDescription =
        "${localLanguageService.getFormattedString(R.string.dcc_due_today_content_desc)} " +
                "${
                    localLanguageService?.getTranslationWithArgs(
                        R.string.full_price_listed_sale,
                        fullPriceListed ?: "",
                        fullPriceSale ?: ""
                    )
                }"
    val fullPrice = buildAnnotatedString {
        // The comparison is plain string equality, and two nulls also count as equal. For example,
        // listed "$479.99" and sale "$199.99" produce "$479.99\n$199.99" with only the first line
        // struck. Equal strings skip this block, so only the sale price is shown.
        if (fullPriceListed != fullPriceSale) {
            withStyle(
                style = SpanStyle(
                    color = TMOTheme.colorScheme.text.primary,
                    fontSize = TMOTheme.typography.bodySmall.fontSize,
                    fontWeight = FontWeight.ExtraBold,
                    textDecoration = TextDecoration.LineThrough,
                )
            ) {
                // The newline sits inside the struck span and pushes the unstruck sale price onto
                // its own line below.
                append("${fullPriceListed ?: ""}" + '\n')
            }
        }
        withStyle(
            style = SpanStyle(
                color = TMOTheme.colorScheme.text.primary,
                fontSize = TMOTheme.typography.bodySmall.fontSize,
                fontWeight = FontWeight.ExtraBold,
            )
        ) {
            append(fullPriceSale ?: "")
        }
    }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The semantics modifier replaces what accessibility services read with the due-today
        // sentence instead of the two stacked prices.
        TWAnnotatedText(
            modifier = Modifier.semantics { contentDescription = dccDueTodayContentDescription },
            text = fullPrice,
            color = TMOTheme.colorScheme.text.primary,
            style = TMOTheme.typography.bodySmall
        )
    }
}

@Composable
fun CommerceStrikeThroughEIPPrice(
    modifier: Modifier = Modifier,
    monthlyPaymentListPrice: String? = null,
    monthlySalePrice: String? = null,
    contractTerm: String? = "",
    strikeThroughText: String,
) {
    val localLanguageService = LocalLanguageService.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // openTag becomes a single space only when a struck price is drawn, which separates the
        // sale text from it. Otherwise the sale text starts with no leading gap.
        var openTag = ""
        // A null list price is never drawn. In the preview's "$0.00"/"$0.00" case, the strings are
        // equal, so only the sale row appears.
        if (monthlyPaymentListPrice != null && monthlyPaymentListPrice != monthlySalePrice) {
            TWText(
                modifier = Modifier.semantics { contentDescription = strikeThroughText },
                text = monthlyPaymentListPrice,
                color = TMOTheme.colorScheme.text.primary,
                style = TMOTheme.typography.body.copy(textDecoration = TextDecoration.LineThrough),
            )
            openTag = " "
        }
        // A null or blank sale price draws nothing here, so the row may hold only the struck price
        // or be empty.
        if (!monthlySalePrice.isNullOrBlank()) {
            // The visible text is the discount_months translation filled with the sale price and
            // the contract term. However, accessibility services read only the bare sale price.
            TWText(
                modifier = Modifier.semantics { contentDescription = monthlySalePrice ?: "" },
                text = "${openTag}${
                    localLanguageService?.getTranslationWithArgs(
                        R.string.discount_months,
                        monthlySalePrice ?: "",
                        contractTerm ?: ""
                    )
                }",
                color = TMOTheme.colorScheme.text.primary,
                style = TMOTheme.typography.body,
            )
        }
    }
}

@Composable
fun CommerceStrikeThroughFullPrice(
    priceText: String,
    fullPriceListed: String? = null,
    fullPriceSale: String? = null
) {
    val localLanguageService = LocalLanguageService.current
    // The prices are equal when both are null, or when they are the same formatted string.
    val isPriceListedSameAsSalePrice = fullPriceListed == fullPriceSale
    val fullPrice = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = TMOTheme.colorScheme.text.primary,
                fontSize = TMOTheme.typography.body.fontSize,
                fontWeight = FontWeight.Medium
            )
        ) {
            append(priceText)
        }
        // A space is appended in both branches, so priceText is always followed by exactly one
        // added space. The preview's "Full Price: " already ends with a space, so it shows two.
        if (!isPriceListedSameAsSalePrice) {
            append(" ")
            withStyle(
                style = SpanStyle(
                    color = TMOTheme.colorScheme.text.primary,
                    fontSize = TMOTheme.typography.body.fontSize,
                    fontWeight = FontWeight.Medium,
                    textDecoration = TextDecoration.LineThrough,
                )
            ) {
                // The trailing newline moves the sale price to a second line under the label and
                // the struck price.
                append("${fullPriceListed ?: ""}" + '\n')
            }
        } else {
            append(" ")
        }
        // The sale price is colored with the highlight color from LocalTWTheme only when a
        // discount is shown. Otherwise it uses the same primary text color as the label.
        withStyle(
            style = SpanStyle(
                color = if (!isPriceListedSameAsSalePrice) {
                    LocalTWTheme.current.currentColours.text.highlight
                } else {
                    TMOTheme.colorScheme.text.primary
                },
                fontSize = TMOTheme.typography.body.fontSize,
                fontWeight = FontWeight.Medium,
            )
        ) {
            append(fullPriceSale ?: "")
        }
    }
    // The description starts with priceText. When the prices differ, it adds the listed/sale
    // translation sentence. When they are equal, it adds just the sale price.
    val fullPriceContentDescription =
        "$priceText ${
            if (!isPriceListedSameAsSalePrice) {
                "${
                    localLanguageService?.getTranslationWithArgs(
                        R.string.full_price_listed_sale,
                        fullPriceListed ?: "",
                        fullPriceSale ?: ""
                    )
                }"
            } else {
                fullPriceSale
            }
        }"
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        TWAnnotatedText(
            modifier = Modifier.semantics { contentDescription = fullPriceContentDescription },
            text = fullPrice,
            color = TMOTheme.colorScheme.text.primary,
            style = TMOTheme.typography.body
        )
    }
}

/**
 * The preview renders each composable once with differing prices and once with equal prices, in
 * both light and dark themes.
 */
@PreviewLightDark
@Composable
fun CommerceStrikeThroughFullPricePreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CommerceStrikeThroughFullPrice(
            priceText = "Full Price: ",
            fullPriceListed = "$479.99",
            fullPriceSale = "$199.99",
        )
        CommerceStrikeThroughFullPrice(
            priceText = "Full Price: ",
            fullPriceListed = "$199.99",
            fullPriceSale = "$199.99",
        )
        CommerceStrikeThroughEIPPrice(
            monthlyPaymentListPrice = "$41.67",
            monthlySalePrice = "$3.54",
            contractTerm = "24",
            strikeThroughText = "Amount was $479.99 and is now $199.99"
        )
        CommerceStrikeThroughEIPPrice(
            monthlyPaymentListPrice = "$0.00",
            monthlySalePrice = "$0.00",
            contractTerm = "24",
            strikeThroughText = "Amount was $479.99 and is now $199.99"
        )
    }
}
