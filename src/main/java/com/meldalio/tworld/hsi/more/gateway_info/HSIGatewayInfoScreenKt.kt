/*
 * Renders a gateway information screen from a HSIGatewayInfoScreenState in one of three forms: a
 * shimmering skeleton while loading, an error screen with a retry button, or two titled cards
 * listing whichever device fields are present. HSIGatewayInfoScreen places GatewayInfoContent
 * inside a scaffold. GatewayInfoContent picks the form from the state flags and builds each field
 * row with GatewayInfoRowItem, which the skeleton also uses in its shimmering mode. No composable
 * here keeps state of its own: everything comes from the passed state, and user input leaves only
 * through onEvent.
 */
package com.meldalio.tworld.hsi.more.gateway_info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.cards.TWCardWithTitle
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.error.TWErrorScreen
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.shimmers.shimmer
import com.meldalio.tworld.reusables.texts.TWInlineText
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLargeTitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSecondaryAccentTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getTitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Stateless content for the screen. Every label is a parameter whose default is looked up through
 * LocalLanguageService during composition, so callers such as previews can pass literal strings
 * instead. The state decides which branch is drawn, and onEvent receives
 * HSIGatewayInfoScreenEvent.OnTryAgainClick from the error screen.
 */
@Composable
fun GatewayInfoContent(
    state: HSIGatewayInfoScreenState,
    gatewayInfoTitleText: String = LocalLanguageService.current.getFormattedString(R.string.gateway_information_title),
    generalSectionTitle: String = LocalLanguageService.current.getFormattedString(R.string.general_data),
    modelNameText: String = LocalLanguageService.current.getFormattedString(R.string.modelName),
    modelNumberText: String = LocalLanguageService.current.getFormattedString(R.string.modelNumber),
    fwVersionText: String = LocalLanguageService.current.getFormattedString(R.string.fwVersion),
    advancedSectionTitle: String = LocalLanguageService.current.getFormattedString(R.string.advanced_data),
    imeiText: String = LocalLanguageService.current.getFormattedString(R.string.imei),
    imsiText: String = LocalLanguageService.current.getFormattedString(R.string.imsi),
    iccidText: String = LocalLanguageService.current.getFormattedString(R.string.iccid),
    msisdnText: String = LocalLanguageService.current.getFormattedString(R.string.msisdn),
    errorTitle: String = LocalLanguageService.current.getFormattedString(R.string.something_went_wrong),
    errorSubtitle: String = LocalLanguageService.current.getFormattedString(R.string.error_loading_dynamic_data),
    errorButtonText: String = LocalLanguageService.current.getFormattedString(R.string.try_again),
    onEvent: (HSIGatewayInfoScreenEvent) -> Unit
) {
    // Branches are checked in order, so a state with both isLoading and isErrorFaced set shows the
    // loading skeleton. The data cards appear only when both flags are false.
    when {

        // The loading branch still shows the real title text, so only the cards below it are drawn
        // as placeholders.
        state.isLoading -> {
            // The column scrolls vertically, paints the theme's primary background and uses large
            // spacing as padding. The data branch builds the same container with the same title,
            // so the heading is drawn identically in both branches.
            Column(
                Modifier
                    .verticalScroll(rememberScrollState())
                    .background(LocalTWTheme.current.colors().background.primary)
                    .padding(LocalTWValues.current.spacing.large)
            ) {
                TWInlineText(
                    text = gatewayInfoTitleText,
                    modifier = Modifier.fillMaxWidth(),
                    style = getLargeTitleTextStyle(),
                    color = LocalTWTheme.current.colors().text.primary,
                )
                Spacer(Modifier.height(LocalTWValues.current.spacing.large))
                GatewaySectionShimmerCard()
            }
        }

        state.isErrorFaced -> {
            // The error branch replaces the whole column and shows the illustration id carried in
            // the state. Its retry button is the only place this screen emits an event.
            TWErrorScreen(
                illustrationToShow = state.errorIllustration,
                title = errorTitle,
                subtitle = errorSubtitle,
                buttonText = errorButtonText,
                onTryAgainClick = { onEvent(HSIGatewayInfoScreenEvent.OnTryAgainClick) }
            )
        }

        else -> {
            // Data branch: the same scrolling container and title as the loading branch, followed
            // by the general and advanced cards separated by large spacing.
            Column(
                Modifier
                    .verticalScroll(rememberScrollState())
                    .background(LocalTWTheme.current.colors().background.primary)
                    .padding(LocalTWValues.current.spacing.large)
            ) {
                TWInlineText(
                    text = gatewayInfoTitleText,
                    modifier = Modifier.fillMaxWidth(),
                    style = getLargeTitleTextStyle(),
                    color = LocalTWTheme.current.colors().text.primary,
                )
                Spacer(Modifier.height(LocalTWValues.current.spacing.large))
                // The general card lists model name, model number and firmware version. Each row
                // is emitted only when its value is neither null nor empty, so a card can end up
                // with fewer rows or with none, while its title is always drawn.
                TWCardWithTitle(
                    title = generalSectionTitle,
                    content = {
                        Column(Modifier.padding(horizontal = LocalTWValues.current.spacing.medium)) {
                            // Copying the property into a local lets the smart cast from
                            // isNullOrEmpty apply, so the value can be passed as a non-null String
                            // subtitle.
                            val modelName = state.modelName
                            if (!modelName.isNullOrEmpty()) {
                                GatewayInfoRowItem(
                                    title = modelNameText,
                                    subtitle = modelName,
                                    isShimmering = false
                                )
                                // The divider belongs to the row above it and is drawn whenever
                                // that row is, whether or not a later row in the card is present.
                                TWDivider(
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            val modelNumber = state.modelNumber
                            if (!modelNumber.isNullOrEmpty()) {
                                GatewayInfoRowItem(
                                    title = modelNumberText,
                                    subtitle = modelNumber,
                                    isShimmering = false
                                )
                                TWDivider(
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            // Firmware version is the last row of this card, so no divider is
                            // drawn after it.
                            val firmwareVersion = state.firmwareVersion
                            if (!firmwareVersion.isNullOrEmpty()) {
                                GatewayInfoRowItem(
                                    title = fwVersionText,
                                    subtitle = firmwareVersion,
                                    isShimmering = false
                                )
                            }
                        }
                    }
                )
                Spacer(Modifier.height(LocalTWValues.current.spacing.large))
                // The advanced card follows the same pattern for IMEI, IMSI, ICCID and MSISDN, in
                // that order. For example, a state with only imsi and msisdn set gives an IMSI
                // row, one divider, then an MSISDN row.
                TWCardWithTitle(
                    title = advancedSectionTitle,
                    content = {
                        Column(Modifier.padding(horizontal = LocalTWValues.current.spacing.medium)) {
                            val imei = state.imei
                            if (!imei.isNullOrEmpty()) {
                                GatewayInfoRowItem(
                                    title = imeiText,
                                    subtitle = imei,
                                    isShimmering = false
                                )
                                TWDivider(
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            val imsi = state.imsi
                            if (!imsi.isNullOrEmpty()) {
                                GatewayInfoRowItem(
                                    title = imsiText,
                                    subtitle = imsi,
                                    isShimmering = false
                                )
                                TWDivider(
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            val iccid = state.iccid
                            if (!iccid.isNullOrEmpty()) {
                                GatewayInfoRowItem(
                                    title = iccidText,
                                    subtitle = iccid,
                                    isShimmering = false
                                )
                                TWDivider(
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            // MSISDN closes the advanced card and, like firmware version in the
                            // general card, has no divider after it.
                            val msisdn = state.msisdn
                            if (!msisdn.isNullOrEmpty()) {
                                GatewayInfoRowItem(
                                    title = msisdnText,
                                    subtitle = msisdn,
                                    isShimmering = false
                                )
                            }
                        }
                    }
                )
                // Trailing space after the last card. Vertical padding on an empty Spacer counts
                // at top and bottom, so its height is twice the vertical padding value.
                Spacer(Modifier.padding(vertical = LocalTWValues.current.paddings.vertical))
            }
        }
    }
}

/**
 * Draws two placeholder cards that mirror the general and advanced cards of the data branch. Each
 * has a shimmering caption above it standing in for the card title.
 */
@Composable
fun GatewaySectionShimmerCard() {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Placeholders for the general (3 rows) and advanced (4 rows) sections
        repeat(2) { i ->
            TWInlineText(
                text = " ",
                modifier = Modifier.fillMaxSize(0.3f).shimmer(true),
                style = getCaptionAltTextStyle(),
            )
            Spacer(Modifier.height(LocalTWValues.current.spacing.small))
            TWCard(
                modifier = Modifier.fillMaxWidth(),
                cornerRadius = LocalTWValues.current.corners.medium
            ) {
                Column(Modifier.padding(horizontal = LocalTWValues.current.spacing.medium)) {
                    // i is 0 on the first pass and 1 on the second, so the row count follows the
                    // card's position in the loop.
                    val rows = if (i == 0) 3 else 4
                    repeat(rows) {
                        // Rows pass empty texts with isShimmering true. GatewayInfoRowItem then
                        // narrows the title bar and shimmers both lines. Unlike the data cards, no
                        // dividers are placed between these rows.
                        GatewayInfoRowItem(title = "", subtitle = "", isShimmering = true)
                    }
                }
            }
            // Large spacing after each placeholder card also separates the first card from the
            // second card's caption.
            Spacer(Modifier.height(LocalTWValues.current.spacing.large))
        }
    }

}

/**
 * Entry point of the screen. It wraps GatewayInfoContent in a full-size TWScaffold with an empty
 * top bar and the theme's primary background. It passes state and onEvent through unchanged and
 * leaves every label at its localized default.
 */
@Composable
fun HSIGatewayInfoScreen(
    state: HSIGatewayInfoScreenState,
    onEvent: (HSIGatewayInfoScreenEvent) -> Unit
) {
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {},
        backgroundColor = LocalTWTheme.current.colors().background.primary
    )
    {
        GatewayInfoContent(state = state, onEvent = onEvent)
    }
}

/**
 * One label-and-value pair, padded by medium spacing above and below. With isShimmering false,
 * both texts fill the width. With it true, the title takes 30% of the width (on a 300 dp row, 0.3
 * × 300 = 90 dp), and both texts get the shimmer modifier, giving a short bar above a full-width
 * bar.
 */
@Composable
fun GatewayInfoRowItem(
    title: String,
    subtitle: String,
    isShimmering: Boolean = false
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(Modifier.height(LocalTWValues.current.spacing.medium))
        TWInlineText(
            text = title,
            style = getSecondaryAccentTextStyle(14.sp, 22.sp),
            modifier = Modifier.fillMaxWidth(if (isShimmering) 0.3f else 1f).shimmer(isShimmering),
            color = LocalTWTheme.current.colors().text.primary,
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.small))
        // The value uses the title text style, while the label above it uses the secondary accent
        // style called with 14 sp and 22 sp.
        TWInlineText(
            text = subtitle,
            style = getTitleTextStyle(),
            modifier = Modifier.fillMaxWidth().shimmer(isShimmering),
            color = LocalTWTheme.current.colors().text.primary,
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.medium))
    }
}

@Preview
@Composable
private fun GatewayInfoScreenDataPreview() {
    // Preview of the data branch with every field set, so both cards show all their rows and
    // dividers. All data labels are passed as literals, while the error labels keep their
    // localized defaults.
    GatewayInfoContent(
        state = HSIGatewayInfoScreenState(
            modelName = "TMO-G4AR",
            modelNumber = "12345ABCDE",
            firmwareVersion = "1.2.0",
            imei = "350000000000000",
            iccid = "89000000000000000000",
            imsi = "350000000000001",
            msisdn = "555 010 0100",
            // drawable resource id
            errorIllustration = 2131234969
        ),
        gatewayInfoTitleText = "Gateway info",
        generalSectionTitle = "General",
        modelNameText = "Model name",
        modelNumberText = "Model number",
        fwVersionText = "Firmware version",
        advancedSectionTitle = "Advanced",
        imeiText = "IMEI",
        imsiText = "IMSI",
        iccidText = "ICCID",
        msisdnText = "MSISDN",
        onEvent = {}
    )
}

@Composable
private fun GatewayInfoScreenErrorPreview(errorImageInt: Int) {
    // With isLoading false and isErrorFaced true, the when picks the error branch, showing the
    // given illustration id with literal title, subtitle and button text.
    GatewayInfoContent(
        state = HSIGatewayInfoScreenState(
            isLoading = false,
            isErrorFaced = true,
            errorIllustration = errorImageInt
        ),
        errorTitle = "Oops, looks like something went wrong.",
        errorSubtitle = "We are having trouble loading this content. Try again.",
        errorButtonText = "Try again",
        onEvent = {}
    )
}

@Preview
@Composable
private fun GatewayInfoScreenLoadingPreview() {
    // Preview of the loading skeleton. It passes no labels, so the title text comes from
    // LocalLanguageService.
    GatewayInfoContent(
        state = HSIGatewayInfoScreenState(isLoading = true),
        onEvent = {}
    )
}
