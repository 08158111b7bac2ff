/*
 * Renders a device financing section: a heading, then a card with the plan title, an optional
 * monthly charge, optional description and discount lines, an installment progress bar with a
 * caption, and a footer. SelfCareDeviceDetailFinanceWidget reads spacing, colours and localized
 * strings from composition locals and passes the DeviceFinance flag on to Footer, which adds a
 * divider and a "view more" row only when that flag is set. Taps on the card go to the caller's
 * onClick. They are turned off for restricted users and limited to one per second. A preview
 * composable renders the widget with sample data.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcareinterface.model.local.DeviceFinance
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Builds the whole financing section from one DeviceFinance. If totalInstallment is 0, the float
 * division below gives Infinity, or NaN when currentInstallment is also 0.
 */
@Composable
fun SelfCareDeviceDetailFinanceWidget(
    data: DeviceFinance,
    isRestrictedUser: Boolean,
    onClick: () -> Unit
) {
    val values = LocalTWValues.current
    val colors = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(values.paddings.xLarge)
    ) {
        TWText(
            text = languageService.getFormattedString(R.string.de_financing),
            modifier = Modifier.fillMaxWidth(),
            style = getMediumAltTextStyle(),
            color = colors.text.surface,
        )
        Spacer(modifier = Modifier.height(values.paddings.xLarge))
        TWCard(
            modifier = Modifier.fillMaxWidth(),
            cornerRadius = values.cards.cornerRadius,
        ) {
            // The click handling, test tag and inner padding all sit on this inner Column, so the
            // tappable area covers the card's full content, padding included.
            Column(
                modifier = Modifier
                    .composed {
                        // Ignores clicks that come within a second of the previous one
                        var lastClickTime by remember { mutableLongStateOf(0L) }
                        // When isRestrictedUser is true, no click handler is attached and taps do
                        // nothing. The state above lives inside composed, so each use of this
                        // modifier keeps its own lastClickTime.
                        clickable(enabled = !isRestrictedUser) {
                            val currentTimeMillis = System.currentTimeMillis()
                            // lastClickTime starts at 0 and current epoch milliseconds are far
                            // larger, so the first tap passes. Only accepted taps move
                            // lastClickTime. With a tap at t, taps at t+400 and t+900 are ignored,
                            // and a tap at t+1000 goes through.
                            if (currentTimeMillis - lastClickTime >= 1000L) {
                                lastClickTime = currentTimeMillis
                                onClick()
                            }
                        }
                    }
                    .semanticModifier(testTag = "device_detail_finance_widget")
                    .then(Modifier.padding(values.paddings.xLarge)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title takes weight 1f, so it fills whatever width the monthly amount and the
                // spacer leave.
                Row {
                    TWText(
                        text = data.title,
                        modifier = Modifier.weight(1f),
                        style = getButtonTextStyle(),
                        color = colors.text.surface
                    )
                    Spacer(modifier = Modifier.width(values.paddings.small))
                    // With no monthlyCharges, only the spacer stays after the title and no amount
                    // text is drawn.
                    data.monthlyCharges?.let {
                        TWText(
                            text = languageService?.getFormattedString(
                                R.string.de_financing_monthly_payment,
                                it
                            ).toString(),
                            style = getButtonTextStyle(),
                            color = colors.text.surface
                        )
                    }
                }
                // isNullOrBlank also hides a description that is only whitespace. orEmpty just
                // turns the nullable value into the non-null String that TWText takes.
                if (!data.desc.isNullOrBlank()) {
                    Spacer(modifier = Modifier.height(values.paddings.small))
                    TWText(
                        text = data.desc.orEmpty(),
                        style = getSmallTextStyle(),
                        color = colors.text.surface
                    )
                }
                // The discount line uses the ripple colour, which sets it apart from the
                // surface-coloured description above it.
                if (!data.discountText.isNullOrBlank()) {
                    Spacer(modifier = Modifier.height(values.paddings.xSmall))
                    TWText(
                        text = data.discountText.orEmpty(),
                        style = getSmallTextStyle(),
                        color = colors.text.ripple
                    )
                }
                Spacer(modifier = Modifier.height(values.paddings.xLarge))

                // The fraction of installments paid. For example, 6 of 10 gives 0.6, and the bar
                // is drawn 60% full.
                val progress = data.currentInstallment.toFloat() / data.totalInstallment
                LinearProgressIndicator(
                    progress = progress,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(values.literals.progressHeight),
                    color = colors.selfCareProgressBar.progressColor,
                    trackColor = colors.selfCareProgressBar.backgroundColor,
                )

                Spacer(modifier = Modifier.height(values.paddings.small))
                // The caption passes current and total as format arguments in that order, so the
                // string resource must expect two arguments.
                TWText(
                    text = languageService?.getFormattedString(
                        R.string.de_financing_progress_text,
                        data.currentInstallment,
                        data.totalInstallment
                    ).toString(),
                    style = getHintTextStyle(),
                    color = colors.text.surface
                )
                Footer(data.isMultipleEIPAvailable)
            }
        }
    }
}

/**
 * Emits nothing when the flag is false, so the card then ends at the progress caption with no
 * trailing spacing or divider.
 */
@Composable
fun Footer(isMultipleEIPAvailable: Boolean) {
    if (isMultipleEIPAvailable) {
        val values = LocalTWValues.current
        val colors = LocalTWTheme.current.currentColours()
        Spacer(modifier = Modifier.height(values.paddings.xLarge))
        TWDivider()
        Spacer(modifier = Modifier.height(values.paddings.xLarge))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight 1f pushes the arrow icon to the row's end edge.
            TWText(
                text = LocalLanguageService.current.getFormattedString(
                    R.string.view_more_financing_available,
                ),
                modifier = Modifier.weight(1f),
                style = getSmallAltTextStyle(),
                color = colors.text.surface
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "Right Arrow",
                tint = colors.imagesTint.primary
            )
        }
    }
}

/**
 * The preview passes true for isRestrictedUser, so the rendered card has no click handling, and
 * the null argument leaves one optional line out.
 */
@Preview
@Composable
fun SelfCareDeviceDetailFinanceWidgetPreview() {
    SelfCareDeviceDetailFinanceWidget(
        DeviceFinance(
            true,
            false,
            "Monthly Payment",
            "Apple AirPods Pro 2nd gen with MagSafe Charging Case, USB-C",
            null,
            "includes \$3.04 [discount name] promotion",
            6,
            10,
        ),
        true,
        {}
    )
}
