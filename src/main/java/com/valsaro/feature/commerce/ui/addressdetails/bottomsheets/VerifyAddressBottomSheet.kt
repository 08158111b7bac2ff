/*
 * Shows a modal bottom sheet that lets the user review the first entry of two verified-address
 * lists from AddressDetailsState, plus the profile name, and then confirm.
 * VerifyAddressBottomSheet only hosts the sheet and hands everything to VerifyAddressScreen. That
 * screen shows a shimmer while the state is loading and the real content otherwise. The state is
 * only read here. User actions leave through two callbacks: onDismissRequest closes the sheet, and
 * onEvent carries the confirmation event up to whoever owns AddressDetailsState.
 */
package com.valsaro.feature.commerce.ui.addressdetails.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.boldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.buttonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.reusables.TWVerifyAddressShimmer
import com.valsaro.feature.commerce.ui.addressdetails.AddressDetailsEvent
import com.valsaro.feature.commerce.ui.addressdetails.AddressDetailsState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VerifyAddressBottomSheet(onEvent: (AddressDetailsEvent) -> Unit, state: AddressDetailsState, onDismissRequest: () -> Unit) {
    // With skipPartiallyExpanded set to false, the sheet may rest half-open on tall screens
    // instead of jumping straight to fully expanded.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )
    // The container colour matches the background of VerifyAddressScreen's Box, so the sheet and
    // its content show as one surface.
    ModalBottomSheet(
        containerColor = LocalTWTheme.current.currentColours.background.surface,
        onDismissRequest = { onDismissRequest.invoke() },
        sheetState = sheetState,
        content = {
            VerifyAddressScreen(onEvent, state, onDismissRequest)
        },

        )
}

@Composable
fun VerifyAddressScreen(onEvent: (AddressDetailsEvent) -> Unit, state: AddressDetailsState, onDismissRequest: () -> Unit) {
    val languageService = LocalLanguageService.current
    // The Box picks one of two Columns based on state.isLoading, and recomposes into the real
    // content once loading clears.
    Box(
        modifier = Modifier.background(LocalTWTheme.current.currentColours.background.surface, RectangleShape),
        contentAlignment = Alignment.TopStart,
        content = {
            if (state.isLoading) {
                // The padding matches the loaded Column's padding exactly, with no top inset, so
                // the shimmer sits where the content will appear.
                Column(
                    modifier = Modifier.padding(
                        start = TWValues.literals.screenPadding,
                        end = TWValues.literals.screenPadding,
                        bottom = TWValues.literals.screenPadding
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TWVerifyAddressShimmer()
                }
            } else {
                Column(
                    modifier = Modifier.padding(
                        start = TWValues.literals.screenPadding,
                        end = TWValues.literals.screenPadding,
                        bottom = TWValues.literals.screenPadding
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title gets weight(1f) and takes all leftover width, which pins the close
                    // icon to the end of the row whatever the title's length.
                    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                        TWText(
                            text = languageService.getFormattedString(R.string.tw_please_verify_your_credit_card_title),
                            style = boldBodyTextStyle(),
                            color = LocalTWTheme.current.currentColours.text.primary,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                        )

                        // The null contentDescription means screen readers announce nothing for
                        // this icon. Tapping it only dismisses the sheet and sends no event.
                        Icon(
                            painter = TMOIcon.CLOSE_OUTLINED.iconPainter(),
                            contentDescription = null,
                            modifier = Modifier
                                .clickable(
                                    onClick = {
                                        onDismissRequest.invoke()
                                    }
                                ),
                            tint = LocalTWTheme.current.currentColours.text.primary
                        )

                    }
                    TWText(
                        text = languageService.getFormattedString(R.string.add_edit_profile_other_title),
                        style = overlineTextStyle(),
                        color = LocalTWTheme.current.currentColours.text.primary,
                        modifier = Modifier
                            .padding(top = TWValues.literals.sectionSpacing)
                            .fillMaxWidth(),
                    )
                    // The two address blocks render one after the other. Each adds its own top
                    // spacing, so they need no separator here.
                    RecommendedAddress(state, languageService)
                    RecommendedAddressE911(state)


                    // The button is always enabled because it only exists in the non-loading
                    // branch.
                    TWPrimaryButton(
                        text = languageService.getFormattedString(R.string.tw_update_payment_address_button),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = TWValues.literals.sectionSpacing),
                        enabled = true
                    ) {
                        // The sheet is dismissed before the event is sent. The event always
                        // carries false, whichever address is shown.
                        onDismissRequest.invoke()
                        onEvent.invoke(AddressDetailsEvent.OnUpdateAddressOrShippingAddress(false))
                    }

                }
            }
        })

}

/**
 * Renders a heading, an optional name line, and the first entry of state.verifyAddresses as two
 * comma-joined lines.
 */
@Composable
fun RecommendedAddress(state: AddressDetailsState, languageService: LanguageService?) {
    TWText(
        text = languageService.getFormattedString(R.string.tw_recommended_billing_address_title),
        style = buttonTextStyle(),
        color = LocalTWTheme.current.currentColours.text.primary,
        modifier = Modifier
            .padding(top = TWValues.literals.sectionSpacing)
            .fillMaxWidth()
    )

    // The name line appears only when both userProfile and profile are non-null. It is written
    // last name first, so lastName "X" and firstName "Y" give "X, Y".
    state.userProfile?.profile?.let { profile ->
        TWText(
            text = profile.lastName + ", " + profile.firstName,
            style = overlineTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary,
            modifier = Modifier
                .padding(top = TWValues.literals.itemSpacing)
                .fillMaxWidth()
        )
    }



    // The list must be null or non-empty, because first() throws NoSuchElementException on an
    // empty list. A null list passes through as a null address.
    val address = state.verifyAddresses?.first()
    // For example, addressLine1 "1 Main St" and cityName "Springfield" produce "1 Main St,
    // Springfield,".
    TWText(
        text = address?.addressLine1 + ", " + address?.cityName + ",",
        style = overlineTextStyle(),
        color = LocalTWTheme.current.currentColours.text.primary,
        modifier = Modifier.fillMaxWidth(1.0f)
    )
    // This line ends with a trailing comma, unlike the last line of RecommendedAddressE911.
    TWText(
        text = address?.stateCode + ", " + address?.postalCode + ",",
        style = overlineTextStyle(),
        color = LocalTWTheme.current.currentColours.text.primary,
        modifier = Modifier.fillMaxWidth(1.0f)
    )
}

/**
 * Mirrors RecommendedAddress but reads state.verifyE911Addresses. Its heading is a fixed literal
 * rather than a string resource.
 */
@Composable
fun RecommendedAddressE911(state: AddressDetailsState) {
    // The address is resolved before anything is drawn, so an empty list throws before the heading
    // appears. A null list is allowed.
    val address = state.verifyE911Addresses?.first()
    TWText(
        text = "Recommended e911address",
        style = buttonTextStyle(),
        color = LocalTWTheme.current.currentColours.text.primary,
        modifier = Modifier
            .padding(top = TWValues.literals.sectionSpacing)
            .fillMaxWidth()
    )
    // This is the same last-name-first line as in RecommendedAddress, and it is also skipped when
    // there is no profile.
    state.userProfile?.profile?.let { profile ->
        TWText(
            text = profile.lastName + ", " + profile.firstName,
            style = overlineTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary,
            modifier = Modifier
                .padding(top = TWValues.literals.itemSpacing)
                .fillMaxWidth()
        )
    }



    TWText(
        text = address?.addressLine1 + ", " + address?.cityName + ",",
        style = overlineTextStyle(),
        color = LocalTWTheme.current.currentColours.text.primary,
        modifier = Modifier.fillMaxWidth(1.0f)
    )
    // Because this is the last line of the sheet's address content, it has no trailing comma. For
    // example, stateCode "CA" and postalCode "90001" give "CA, 90001".
    TWText(
        text = address?.stateCode + ", " + address?.postalCode,
        style = overlineTextStyle(),
        color = LocalTWTheme.current.currentColours.text.primary,
        modifier = Modifier.fillMaxWidth(1.0f)
    )
}

@Preview()
@Composable
fun VerifyAddressBottomSheetPreview() {
}
