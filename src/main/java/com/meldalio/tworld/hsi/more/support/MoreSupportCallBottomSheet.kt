/*
 * Shows a bottom sheet for calling support. The sheet has a body text, the number to show and a
 * call button that sends an event and then dials a second, separate number string. Whether the
 * sheet is open is kept in local saveable state that starts as true, so the sheet opens as soon as
 * this composable is composed. Dismissing the sheet sets that state to false and then calls
 * onCloseBottomSheet, so the caller decides whether the composable stays in the tree. Because
 * msisdnToDisplay is only shown and actualNumber is only dialed, the two can be in different
 * formats.
 */
package com.meldalio.tworld.hsi.more.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun MoreSupportCallBottomSheet(msisdnToDisplay: String, actualNumber: String?, event: (MoreSupportScreenEvent) -> Unit, onCloseBottomSheet: () -> Unit) {
    val context = LocalContext.current
    val values = LocalTWValues.current
    // rememberSaveable keeps this flag across configuration changes, so a rotated screen does not
    // reopen a sheet that was dismissed. Only onDismissRequest ever sets it to false.
    var openBottomSheet by rememberSaveable { mutableStateOf(true) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = values.margins.default),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Inside onDismissRequest, the local flag is cleared before the caller is told. This way
        // isOpen becomes false even if the caller does nothing in onCloseBottomSheet.
        TWBottomSheet(
            isOpen = openBottomSheet, optionalSheetTitle = LocalLanguageService.current.getFormattedString(R.string.mt_support_communicate_business_title), optionalTitleLayoutId = "hsi_support_sheet_title", onDismissRequest = {
                openBottomSheet = false
                onCloseBottomSheet()
            }, sheetContent = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = values.paddings.small),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TWText(
                        LocalLanguageService.current.getFormattedString(R.string.mt_support_communicate_business_phone_body),
                        modifier = Modifier
                            .padding(start = values.paddings.default, end = values.paddings.default, top = values.paddings.small, bottom = values.paddings.small)
                            .semanticModifier(testTag = "hsi_support_sheet_body"),
                        style = getBodyTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary)
                    )
                    // This text shows msisdnToDisplay exactly as it was passed in. The button
                    // below never reads this value; it dials actualNumber instead.
                    TWText(
                        msisdnToDisplay,
                        modifier = Modifier
                            .padding(start = values.paddings.default, end = values.paddings.default, top = values.paddings.xSmall, bottom = values.paddings.large)
                            .semanticModifier(testTag = "hsi_support_sheet_value"),
                        style = getButtonTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary)
                    )
                    // On click, the event is sent first and the dial call comes second. If
                    // actualNumber is null, it is replaced with an empty string, so
                    // AppUtils.dialNumber always gets a non-null String.
                    TWPrimaryButton(
                        text = LocalLanguageService.current.getFormattedString(R.string.tariff_details_call_customer_care_button),
                        modifier = Modifier
                            .padding(horizontal = values.margins.small, vertical = values.margins.large)
                            .fillMaxWidth(),
                        onClick = {
                            event(MoreSupportScreenEvent.OnCallCustomerCareClick)
                            AppUtils.dialNumber(context, actualNumber ?: "")
                        },
                        testTag = "hsi_support_sheet_primary_button",
                    )
                }
            }
        )
    }
}
