/*
 * Shows a full-height modal sheet that explains a trade-in balance, shows the outstanding amount
 * and offers up to two optional actions. TradeInBalanceBottomSheet reports the sheet's load
 * through its callbacks, then hosts BottomSheetContent inside a ModalBottomSheet.
 * BottomSheetContent stacks TradeInBalanceHeader, an optional detail sentence, a label row, a
 * divider, the amount row and the action buttons. Both the header's close icon and the sheet's own
 * dismissal call the same onDismissRequest. Each button is drawn only when its callback is
 * supplied, so the caller chooses which actions exist.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.buttonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.captionAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.hintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.utils.formatDollars
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton

/**
 * Entry point for the sheet. The caller's modifier is applied to the inner content, not to the
 * sheet, which gets its own top padding. onAnalytics must always be given, but
 * onBottomSheetLoadEvent may be null, in which case only the in-content event fires.
 */
@Composable
fun TradeInBalanceBottomSheet(
    modifier: Modifier = Modifier,
    outstandingBalanceAmount: Double,
    onAnalytics: (String, String, String) -> Unit,
    onDismissRequest: () -> Unit,
    continueWithTradeIn: (() -> Unit)? = null,
    tradeInDifferenceDevice: (() -> Unit)? = null,
    onBottomSheetLoadEvent: ((String, String, String) -> Unit)? = null
) {
    // A constant key means this effect runs once when the composable enters composition and is not
    // restarted on recomposition. So the load event fires once per showing, not on every amount or
    // callback change.
    LaunchedEffect(key1 = true) {
        onBottomSheetLoadEvent?.invoke(
            "What is a Trade-In Balance?", "About Trade-In Balance Details",
            "What is a Trade-In Balance?"
        )
    }
    // skipPartiallyExpanded opens the sheet fully expanded and leaves out the half-height resting
    // state, so the scrolling column below gets the whole sheet height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The sheet stays visible for as long as it is composed. onDismissRequest is invoked on a
    // swipe-down or a scrim tap, and the caller must stop composing this function to close it.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.padding(top = TWValues.literals.sheetTopPadding),
        sheetState = sheetState,
        content = {
            LaunchedEffect(key1 = true) {
                // This effect sits inside the sheet content, so it runs once when that content
                // first composes. Both it and the outer effect fire for a single showing.
                onAnalytics(
                    "Popup What is a Trade-In Balance", "What is a Trade-In Balance",
                    "What is a Trade-In Balance"
                )
            }
            BottomSheetContent(
                modifier = modifier,
                outstandingBalanceAmount = outstandingBalanceAmount,
                onDismissRequest = onDismissRequest,
                continueWithTradeIn = continueWithTradeIn,
                tradeInDifferenceDevice = tradeInDifferenceDevice
            )
        }
    )
}

/**
 * Lays out the sheet body on its own, without a sheet, so it can also be composed elsewhere.
 * Buttons appear only for non-null callbacks. With both callbacks null, the header close icon is
 * the only action left.
 */
@Composable
fun BottomSheetContent(
    modifier: Modifier = Modifier,
    outstandingBalanceAmount: Double,
    onDismissRequest: () -> Unit,
    continueWithTradeIn: (() -> Unit)? = null,
    tradeInDifferenceDevice: (() -> Unit)? = null
){
    // Read once per composition and passed to every getFormattedString call below, so all texts
    // resolve against the same language service.
    val localeService = LocalLanguageService.current

    // sheetTopPadding is reused here as the horizontal inset. The vertical scroll keeps the
    // buttons reachable when the content is taller than the screen.
    Column(
        modifier = modifier
            .padding(horizontal = TWValues.literals.sheetTopPadding)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TWThemeWrapper {
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.Start
            ) {
                TradeInBalanceHeader(localeService, onDismissRequest)

                // The detail sentence needs a strictly positive balance. For example, 0.0 or a
                // negative amount hides it, while the balance row below still shows the formatted
                // value.
                if(outstandingBalanceAmount > 0.0){
                    // Each "%@" in the resource is replaced with the formatted amount by plain
                    // text replacement. A resource without "%@" is shown unchanged. Heading
                    // semantics let screen readers jump to this line.
                    TWText(
                        text = getFormattedString(localeService,R.string.tmo_multi_line_trade_in_detail).replace("%@", outstandingBalanceAmount.formatDollars()),
                        modifier = Modifier.semantics(mergeDescendants = false) { heading() },
                        textStyle = labelTextStyle,
                        color = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick
                    )
                }

                // SpaceBetween pushes the two labels to opposite edges. The amount row below uses
                // the same arrangement, so its two values line up under these labels.
                Row(
                    modifier = Modifier.fillMaxWidth(1F),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    TWText(
                        text = getFormattedString(localeService, R.string.tmo_preowned_devicedetails_tradein),
                        modifier = Modifier.padding(
                            top = TWValues.literals.textTopPadding, bottom = TWValues.literals.textBottomPadding
                        ), textStyle = hintTextStyle,
                        color = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick
                    )
                    TWText(
                        text = getFormattedString(localeService, R.string.tmo_preowned_devicedetails_paymentdue),
                        modifier = Modifier.padding(
                            top = TWValues.literals.textTopPadding, bottom = TWValues.literals.textBottomPadding
                        ), textStyle = hintTextStyle,
                        color = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick
                    )
                }

                // Separates the label row from the balance row.
                TWDivider(modifier = Modifier.padding(vertical = TWValues.literals.textBottomPadding))

                Row(
                    modifier = Modifier.fillMaxWidth(1F),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Unlike the detail sentence, this row is always shown, whatever the sign or
                    // size of outstandingBalanceAmount.
                    TWText(
                        text = getFormattedString(localeService, R.string.apm_tradein_trade_in_balance_caps),
                        modifier = Modifier.padding(
                            top = TWValues.literals.sectionGap, bottom = TWValues.literals.textTopPadding
                        ), textStyle = buttonTextStyle,
                        color = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick
                    )
                    TWText(
                        text = outstandingBalanceAmount.formatDollars(),
                        modifier = Modifier.padding(
                            top = TWValues.literals.sectionGap, bottom = TWValues.literals.textTopPadding
                        ), textStyle = buttonTextStyle,
                        color = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick
                    )
                }

                Spacer(modifier = Modifier.height(TWValues.literals.spacerHeight))

                // The null check controls whether the button is composed at all. The safe call
                // inside onClick only repeats that guard for the captured parameter.
                if(continueWithTradeIn != null) {
                    TMOPrimaryButton(
                        text = getFormattedString(localeService, R.string.apm_btn_done_small),
                        onClick = {
                            continueWithTradeIn?.invoke()
                        },
                        modifier = Modifier
                            .fillMaxWidth(1F)
                            .padding(bottom = TWValues.literals.sectionGap)
                            .semantics(mergeDescendants = false) {
                                // The accessible description repeats the visible label resource,
                                // so screen readers announce the same words the button shows.
                                role = Role.Button
                                contentDescription =
                                    getFormattedString(localeService, R.string.apm_btn_done_small)
                            }
                    )
                }

                // Composed only when a different-device callback is given. It sits below the
                // primary button with the same width and bottom spacing.
                if(tradeInDifferenceDevice != null) {
                    TMOSecondaryButton(
                        text = getFormattedString(localeService, R.string.tmo_preowned_devicedetails_differentdevice),
                        onClick = {
                            tradeInDifferenceDevice?.invoke()
                        },
                        modifier = Modifier
                            .fillMaxWidth(1F)
                            .padding(bottom = TWValues.literals.sectionGap)
                            .semantics(mergeDescendants = false) {
                                // As with the primary button, the description is resolved from the
                                // same resource as the visible text.
                                role = Role.Button
                                contentDescription = getFormattedString(
                                    localeService,
                                    R.string.tmo_preowned_devicedetails_differentdevice
                                )
                            }
                    )
                }
            }
        }
    }
}

/**
 * Builds the sheet's title bar, with a centred title and a trailing close icon. The icon calls the
 * caller's onDismissRequest directly, so closing from here and swiping the sheet away go through
 * the same handler. localeService may be null and is passed straight through to
 * getFormattedString.
 */
@Composable
fun TradeInBalanceHeader(localeService: LanguageService?, onDismissRequest: () -> Unit) {
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalCentralContent = {
                TWText(
                    text = getFormattedString(localeService,R.string.tmo_trade_in_balance),
                    textStyle = captionAltTextStyle
                )
            },
            optionalTrailingContent = {
                IconButton(onClick = onDismissRequest) {
                    // The icon's content description comes from a localised resource rather than a
                    // fixed string, so screen readers announce it in the active language.
                    Icon(
                        painter = TMOIcon.CLOSE_OUTLINED.iconPainter(),
                        contentDescription = getFormattedString(localeService, R.string.tradein_close_Outlined_cd),
                        tint = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick
                    )
                }
            }
        )
    )
}
