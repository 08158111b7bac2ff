/*
 * Renders the payment-method selection screen from the two state objects passed in, holding no
 * state of its own and sending every user action out through the callbacks. Inside a full-size Box
 * it stacks an optional error alert, a column of notice bars above a lazy list of payment-method
 * tiles, and a bottom-aligned primary button footer. A progress indicator is emitted after that
 * Box whenever either state reports loading. Tile taps send UpdatePaymentMethodInList with the
 * tapped entry, the alert buttons send reload or dismiss events, and the footer button sends
 * ClickedOnPrimaryCTA to the shared handler, so selection changes appear only once new state comes
 * back.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.meldalio.tworld.reusables.appbars.NoticeBarType
import com.meldalio.tworld.reusables.appbars.TWNoticeBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.valsaro.payment.reusables.PaymentErrorAlert
import com.valsaro.payment.ui.landing.PaymentMethodList
import com.valsaro.payment.ui.landing.PaymentSharedEvent
import com.valsaro.payment.ui.landing.PaymentSharedState

/**
 * This screen enables customers to select an existing payment method based on their preference
 * to make payment for their bills.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun ChoosePaymentMethods(
    uiState: PaymentSharedState,
    choosePaymentMethodState: ChoosePaymentMethodState,
    onChoosePaymentMethodEvent: (ChoosePaymentMethodEvent) -> Unit,
    showStatusForPaymentMethods: (paymentMethods: PaymentMethodList) -> String,
    onPaymentSharedEvent: (event: PaymentSharedEvent) -> Unit,
) {

    Box(modifier = Modifier.fillMaxSize()) {
        // The same flag is read again in the list below: while the alert is up, no tile gets the
        // selected background, even if its entry is checked.
        if (choosePaymentMethodState.isChoosePaymentMethodErrorAlert) {
            PaymentErrorAlert(
                alertTitle = choosePaymentMethodState.choosePaymentErrorAlertTitle,
                alertMessage = choosePaymentMethodState.choosePaymentErrorAlertText,
                alertPrimaryButtonText = choosePaymentMethodState.choosePaymentErrorAlertPosBtnText,
                alertSecondaryButtonText = choosePaymentMethodState.choosePaymentErrorAlertNegBtnText,
                shouldShowSecondaryButton = choosePaymentMethodState.isShowAlertNegativeButton,
                onPrimaryButtonClick = remember(onChoosePaymentMethodEvent) {
                    {
                        // remember keyed on the callback keeps one lambda instance across
                        // recompositions until a different callback is passed in.
                        onChoosePaymentMethodEvent.invoke(ChoosePaymentMethodEvent.ReloadChoosePaymentMethods)
                    }
                },
                onSecondaryButtonClick = remember(
                    onChoosePaymentMethodEvent,
                    choosePaymentMethodState,
                ) {
                    {
                        // The dismiss event always carries false; this screen only sends it, and
                        // the event receiver decides what the value means.
                        onChoosePaymentMethodEvent(
                            ChoosePaymentMethodEvent.CheckPaymentMethodEvents.DismissPaymentCancelAlert(
                                dismissPaymentCancelAlert = false,
                            ),
                        )
                    }
                },
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // with(uiState) lets the counts and status flags below be read without the uiState
            // prefix.
            with(uiState) {
                // The check uses >=, so the wallet-full bar appears once the count reaches the
                // limit, e.g. 5 of 5, and also when the limit is 0.
                if (paymentMethodsCount >= maxPaymentMethodsCount) {
                    TWNoticeBarWarning(walletFullError = choosePaymentMethodState.walletFullError)
                }
                // Primary status wins: if both statuses fail, only the primary error text is
                // shown, and the secondary text appears only when the primary status is fine.
                val errorMsg = if (isPrimaryStatusOk.not()) {
                    choosePaymentMethodState.primaryStatusErrorText
                } else if (isSecondaryStatusOk.not()) {
                    choosePaymentMethodState.secondaryStatusErrorText
                } else {
                    ""
                }
                // An empty message means no bar, which also hides the bar when the failing status
                // has an empty error text in the state.
                if (errorMsg.isNotEmpty()) {
                    TWNoticeBar(
                        noticeBarType = NoticeBarType.ERROR,
                        warningMessage = errorMsg,
                        optionalWarningIcon = R.drawable.ic_alert,
                    )
                }
            }

            // The footer is a later child of the Box aligned to its bottom, so it is drawn over
            // the lower part of this list rather than shrinking it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalTWTheme.current.colours().backgroundColours.primary)
                    .padding(horizontal = LocalTWValues.current.literals.screenHorizontalPadding),
            ) {

                // The index only feeds the test tags and the divider check; for index 2 the title
                // tag is PAYMENT_METHOD_TITLE followed by "2".
                itemsIndexed(uiState.paymentMethodsList) { index, paymentMethodList ->

                    val backgroundColour =
                        if ((choosePaymentMethodState.isChoosePaymentMethodErrorAlert.not()) &&
                            paymentMethodList.isChecked
                        ) {
                            LocalTWTheme.current.colours().tileColours.selected
                        } else {
                            LocalTWTheme.current.colours().tileColours.unselected
                        }
                    // The radio button follows isChecked even while the alert hides the selected
                    // background, so the two can disagree during an alert.
                    TWTile(
                        modifier = Modifier.fillParentMaxWidth(),
                        statusColour = uiState.findMatchedColorForPayment(
                            paymentMethods = paymentMethodList,
                        ),
                        primaryText = paymentMethodList.paymentMethodName,
                        primaryTextTestTag = "$PAYMENT_METHOD_TITLE$index",
                        addOnText = showStatusForPaymentMethods(
                            paymentMethodList,
                        ),
                        addOnTextTestTag = "$PAYMENT_METHOD_DESCRIPTION$index",
                        backgroundColour = backgroundColour,
                        startIcon = uiState.getIconForPayment(paymentMethods = paymentMethodList),
                        trailingContent = {
                            TWTrailingRadioButton(
                                radioButtonSelected = paymentMethodList.isChecked,
                            )
                        },
                        prominenceBarLocation = TWTileProminenceBarLocation.START,
                        isMerchantIssuedPaymentMethod = false,
                        paddingValues = PaddingValues(
                            vertical = LocalTWValues.current.literals.tileVerticalPadding,
                            horizontal = LocalTWValues.current.literals.tileHorizontalPadding,
                        ),
                        onClick = {
                            onChoosePaymentMethodEvent(
                                ChoosePaymentMethodEvent.UpdatePaymentMethodInList(
                                    updatedPaymentMethod = paymentMethodList,
                                ),
                            )
                        },
                        isTrailingContentMerchHub = false,
                    )

                    // Dividers go only between tiles: with three entries they follow indices 0 and
                    // 1, and an empty list emits no items, so no divider at all.
                    if (index != uiState.paymentMethodsList.size.minus(1)) {
                        TWDivider()
                    }
                }
            }
        }

        // Top padding is applied before background, so the padding strip above the footer stays
        // uncoloured and only the button area gets the tertiary colour.
        if (uiState.isPrimaryCtaVisible) {
            Column(
                modifier = Modifier
                    .padding(top = TWValues.Default.paddings.footerTop)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(LocalTWTheme.current.colours().backgroundColours.tertiary),
            ) {
                TWPrimaryButton(
                    buttonTitle = choosePaymentMethodState.primaryCtaText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = LocalTWValues.current.literals.primaryButtonPadding,
                            vertical = LocalTWValues.current.literals.primaryButtonPadding,
                        )
                        .semantics(
                            properties = remember<SemanticsPropertyReceiver.() -> Unit>(choosePaymentMethodState) {
                                {
                                    // Exposing test tags as resource ids lets view-based UI test
                                    // tools find the button by BUTTON_PRIMARY, not just Compose
                                    // test rules.
                                    testTagsAsResourceId = true
                                    testTag = ButtonsTestTags.BUTTON_PRIMARY
                                }
                            },
                        ),
                    onClick = remember(onPaymentSharedEvent) {
                        {
                            // The primary action goes to the shared payment handler, not the
                            // screen's own event callback.
                            onPaymentSharedEvent(PaymentSharedEvent.ClickedOnPrimaryCTA)
                        }
                    },
                )
            }
        }
    }
    // Either loading flag shows the spinner; it is a sibling of the main Box rather than a child,
    // so where it sits depends on the caller's layout.
    if (uiState.isLoading || choosePaymentMethodState.isLoading) {
        Box(modifier = Modifier.fillMaxSize(), Alignment.Center) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = LocalTWTheme.current.colours().iconsColours.primary,
            )
        }
    }
}
