/*
 * Draws one payment entry of the account activity list as a full-width, card-coloured column
 * showing the date, a debit or credit title, a phone number, an optional payment-mode icon with
 * its text, and a reference number. Spacing, colours and the language service are read from
 * composition locals at the top. Each row takes its fields from AccountActivityUIData, and
 * translated wording gets those fields as arguments. Every element gets a test tag ending in the
 * position, so callers pass distinct positions to tell list rows apart.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityUIData
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * When position is left out, Kotlin string templates render it as "null", so every test tag in
 * this item ends in "_null".
 */
@Composable
internal fun AccountActivityPaymentItem(
    data: AccountActivityUIData,
    position: Int?=null
) {
    // These three locals are read once and shared by all rows below. The service may be null, and
    // each translated text then falls back to an empty string or an untranslated part.
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()
    val service = LocalLanguageService.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colours.card.background)
            .padding(horizontal = values.paddings.xLarge, vertical = values.paddings.large)
    ) {
        TWText(
            text = data.eventDate,
            modifier = Modifier.semanticModifier(
                testTag = "account_activity_date_$position",
            ),
            style = getBodyTextStyle(),
            color = colours.text.secondary,
        )
        // A null amount counts as 0.0 and so takes the credited wording. For example, -12.5 picks
        // the debited string, with the title and formatted amount as its arguments. With no
        // language service, the title is blank.
        TWText(
            // A negative amount is shown as a debit, anything else as a credit
            text = if ((data.amount ?: 0.0) < 0.0)
                service?.getTranslationWithArgs(R.string.self_care_account_activity_debited_payment, data.title, data.formattedAmountString.toString())?.toString() ?: ""
            else
                service?.getTranslationWithArgs(R.string.self_care_account_activity_credited_payment, data.title, data.formattedAmountString.toString())?.toString() ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = values.paddings.large)
                .semanticModifier(
                    testTag = "account_activity_title_$position",
                ),
            style = getSubtitleTextStyle()
        )
        // Both a null and a whitespace-only number fall back to the translated default
        // phone-number text. Otherwise the formatted number is shown as it is.
        TWText(
            text = if (data.formattedMsisdn.isNullOrBlank())
                service.getFormattedString(R.string.self_care_account_activity_default_phone_number)
            else
                data.formattedMsisdn?:"",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = values.paddings.xSmall)
                .semanticModifier(
                    testTag = "account_activity_subtitle_$position",
                ),
            style = getCaptionAltTextStyle()
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = values.paddings.small),
            verticalAlignment = Alignment.CenterVertically
        ){
            // The icon is held as a number and turned into a drawable resource id with toInt. When
            // it is null, the row starts with the text. Color.Unspecified keeps the drawable's own
            // colours instead of tinting it.
            data.paymentModeIcon?.let { icon ->
                Icon(
                    painter = painterResource(id = icon.toInt()),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(end = values.paddings.xSmall)
                        .semanticModifier(
                            testTag = "account_activity_payment_mode_icon_$position",
                        ),
                    tint = Color.Unspecified,
                )
            }
            // Joins the mode info, a space and the translated provider text built from the mode
            // number. For example, info "Card" with a null number gives "Card " plus the provider
            // wording with an empty argument. With no service, only "Card " remains.
            TWText(
                text = (data.paymentModeInfo ?: "") + " " + (if(service != null) service.getTranslationWithArgs(R.string.self_care_payment_default_provider,(data.paymentModeNumber ?: "") ) else ""),
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(
                        testTag = "account_activity_payment_mode_info_$position",
                    ),
                style = getBodyTextStyle()
            )
        }
        // A missing reference number is passed as an empty argument, so the label still appears.
        // Only a missing service blanks the whole line.
        TWText(
            text = service?.getTranslationWithArgs(R.string.self_care_account_activity_payment_reference_number,(data.referenceNumber?:""))?.toString() ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = values.paddings.small)
                .semanticModifier(
                    testTag = "account_activity_payment_reference_number_$position",
                ),
            style = getBodyTextStyle()
        )
    }
}

/**
 * Preview only: it renders inside TWThemeWrapper so that the theme locals read above are provided.
 */
@Preview(device = "id:pixel_3a", showSystemUi = true)
@Composable
private fun preview() {
    TWThemeWrapper() {
        accountActivityPaymentItemDensityContent()()
    }
}
