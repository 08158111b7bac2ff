/*
 * Renders one account activity entry as a card-coloured column. It starts with a shared header
 * item whose title, for billing events, wraps the entry title and formatted amount in a credit or
 * debit translation. Up to two action rows follow: a download row when the data allows
 * downloading, and a view-invoice row for billing events, each preceded by a divider. Both rows
 * debounce taps with their own remembered timestamp, and the two callbacks are invoked only from
 * those rows. A preview composes a zero-amount billing sample inside the theme wrapper.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcare.ui.reusable.TWTextFieldWithRightMostIcon
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityUIData
import com.meldalio.tworld.selfcareinterface.model.local.AccountEventCategory
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Takes the UI data, an optional list position used in the header and in the rows' test tags, and
 * two optional callbacks. A null callback leaves its row tappable but doing nothing.
 */
@Composable
fun AccountActivityBillingItem(
    data: AccountActivityUIData,
    position: Int? = null,
    onDownloadDocClicked: (() -> Unit)? = null,
    onViewDocClicked: (() -> Unit)? = null,
) {
    // Spacing, colours and the language service come from composition locals, so the item must be
    // composed inside the theme providers, as the preview does with its wrapper.
    val lands = LocalTWValues.current
    val colors = LocalTWTheme.current.currentColours
    val ln = LocalLanguageService.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.card.background)
    ) {
        AccountActivityCommonItem(
            date = data.eventDate,
            title = if (data.accountEventCategory == AccountEventCategory.BILLING) {
                // A missing amount counts as 0.0, so only a strictly negative amount picks the
                // credit text: -12.5 gives credit, while 0.0 or null gives debit.
                if ((data.amount ?: 0.0) < 0.0) {
                    "${
                        ln?.getTranslationWithArgs(
                            R.string.account_activity_section_billing_item_credit_value,
                            data.title,
                            data.formattedAmountString.toString()
                        )
                    }"
                } else {
                    "${
                        ln?.getTranslationWithArgs(
                            R.string.account_activity_section_billing_item_debit_value,
                            data.title,
                            data.formattedAmountString.toString()
                        )
                    }"
                }
            } else data.title,
            formattedMsisdn = data.formattedMsisdn,
            description = data.description,
            position = position
        )

        // Small gap separating the header from whatever action rows follow it.
        Spacer(modifier = Modifier.height(lands.paddings.small))


        // The download row's label also depends on category: billing events get the first download
        // string, and any other category gets the final-statement string.
        if (data.userAllowedToDownload) {
            TWDivider(
                Modifier.height(lands.literals.dividerHeight),
                lands.paddings.large,
                lands.paddings.large
            )

            // Putting the position in the tag keeps each row's tag distinct when several items
            // appear in one list.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(testTag = "account_activity_download_doc_option_$position")
                    .composed {
                        // Remembering inside composed gives this row its own timestamp that
                        // survives recomposition. Starting at 0 means the first tap is always
                        // accepted.
                        var lastClickTime by remember { mutableLongStateOf(0L) }
                        clickable(
                            enabled = true,
                            onClick = {
                                // Ignores clicks within 1000 ms of the previous accepted one
                                val currentTimeMillis = System.currentTimeMillis()
                                if (currentTimeMillis - lastClickTime >= 1000L) {
                                    // Only accepted taps move the window. For example, a tap
                                    // accepted at 5000 causes a tap at 5400 to be dropped, while a
                                    // tap at 6000 is accepted because 6000 - 5000 = 1000.
                                    lastClickTime = currentTimeMillis
                                    onDownloadDocClicked?.invoke()
                                }
                            }
                        )
                    }
            ) {
                TWTextFieldWithRightMostIcon(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = lands.paddings.large,
                            vertical = lands.paddings.mediumLarge
                        ),
                    titleText = if (data.accountEventCategory == AccountEventCategory.BILLING)
                        ln.getFormattedString(R.string.account_activity_section_billing_item_download_ums)
                    else ln.getFormattedString(R.string.account_activity_section_billing_item_download_final_statement),
                    rightMostIcon = R.drawable.ic_download,
                    rightMostIconTint = colors.imagesTint.primary
                )
            }

        }
        // The view-invoice row depends only on category, not on download permission, so a billing
        // entry without download rights still shows it.
        if (data.accountEventCategory == AccountEventCategory.BILLING) {
            TWDivider(
                Modifier.height(lands.literals.dividerHeight),
                lands.paddings.large,
                lands.paddings.large
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(testTag = "account_activity_view_doc_option_$position")
                    .composed {
                        // This state is separate from the download row's, so a recent tap on one
                        // row never blocks the other.
                        var lastClickTime by remember { mutableLongStateOf(0L) }
                        clickable(
                            enabled = true,
                            onClick = {
                                // Ignores clicks within 1000 ms of the previous accepted one
                                val currentTimeMillis = System.currentTimeMillis()
                                if (currentTimeMillis - lastClickTime >= 1000L) {
                                    lastClickTime = currentTimeMillis
                                    onViewDocClicked?.invoke()
                                }
                            }
                        )
                    }
            ) {
                // The arrow icon marks this row as navigation, while the download row uses the
                // download icon.
                TWTextFieldWithRightMostIcon(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = lands.paddings.large,
                            vertical = lands.paddings.mediumLarge
                        ),
                    titleText = ln.getFormattedString(R.string.account_activity_section_billing_item_view_invoice),
                    rightMostIcon = R.drawable.ic_arrow_right,
                    rightMostIconTint = colors.imagesTint.primary
                )
            }

        }
    }
}

/**
 * The preview data has amount 0.0, so the header takes the debit text. With download allowed on a
 * billing event, both action rows show.
 */
@Preview
@Composable
private fun preview() {
    TWThemeWrapper {
        AccountActivityBillingItem(
            data = AccountActivityUIData(
                accountEventCategory = AccountEventCategory.BILLING,
                title = "Unpaid invoice",
                description = "Unpaid invoice Bill Date: 08/11/2024",
                eventDate = "2024-11-08T11:25:31.000+0000",
                formattedMsisdn = "066661111",
                msisdn = "910000000000",
                userAllowedToDownload = true,
                amount = 0.0,
                formattedAmountString = "0.00 DEM",
            ),
            position = 1
        )
    }
}
