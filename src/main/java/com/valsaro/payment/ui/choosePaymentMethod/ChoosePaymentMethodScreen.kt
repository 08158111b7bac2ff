/*
 * Builds the Compose screen where a user picks a saved payment method or starts adding a card or
 * bank account. An entry composable collects state from the shared payment view model and from the
 * choose-method view model, starts the load effects, and hands both states plus event callbacks to
 * a stateless layout. That layout stacks a heading with two add tiles, a selectable row for each
 * saved method, an optional wallet-full notice, a continue button and an optional error alert.
 * User actions go back as PaymentSharedEvent values to the shared model, or as
 * ChoosePaymentMethodEvent values to the choose model.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appbars.NoticeBarType
import com.meldalio.tworld.reusables.appbars.TWNoticeBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.core.designsystem.theme.TMOTheme
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.valsaro.payment.R
import com.valsaro.payment.reusables.PaymentErrorAlert
import com.valsaro.payment.reusables.TWCardPaymentSelection
import com.valsaro.payment.ui.landing.PaymentMethodList
import com.valsaro.payment.ui.landing.PaymentSharedEvent
import com.valsaro.payment.ui.landing.PaymentSharedState
import com.valsaro.payment.ui.landing.PaymentSharedViewModel

/**
 * Lays out one add tile as an equal share of its row. Using weight(1f) with fillMaxHeight makes
 * two tiles in the same Row split the width evenly and match in height. Both the colour and the
 * click gate follow isEnabled, so a disabled tile is drawn in the disabled colour and does nothing
 * when tapped.
 */
@Composable
fun RowScope.CardContainer(
    isEnabled: Boolean,
    buttonText: String,
    cardImage: Int,
    click: () -> Unit
) {
    // Disabled tiles take the screen-background disabled colour, and enabled ones take the normal
    // card surface colour.
    val getColor = if (!isEnabled) {
        LocalTWTheme.current.currentColours.screenBackground.disabledColor
    } else {
        LocalTWTheme.current.currentColours.card.surface
    }
    TWCard(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .clickable {
                // Clicks on a disabled card are ignored
                if (isEnabled) {
                    click()
                }
            },
        shape = LocalTWValues.current.cards.shape,
        elevation = LocalTWValues.current.cards.elevation,
        backgroundColor = getColor
    ) {
        // Only top, bottom and end padding are set, so the start edge of the tile content has
        // none.
        Column(
            modifier = Modifier.padding(
                top = LocalTWValues.current.paddings.small,
                bottom =
                LocalTWValues.current.paddings.small,
                end = LocalTWValues.current.paddings.medium
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon has a null content description, so accessibility services read only the
            // label text below it.
            Icon(
                contentDescription = null,
                painter = painterResource(
                    id = cardImage
                )
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
            TWText(
                text = buttonText
            )
        }
    }
}

/**
 * Shows the add-a-payment-method heading over a row of two tiles, one for a card and one for a
 * bank account. Each tile's enabled state comes from its own eligibility flag. Its click handler
 * is whatever NavigateToAddACard or NavigateToAddABank returns for the same onEvent callback, so
 * both tiles report through one event stream.
 */
@Composable
fun ChoosePaymentAddCardAndBank(
    addPaymentMethod: String,
    cardLabel: String,
    bankLabel: String,
    eligibleForCardPayment: Boolean,
    eligibleForBankPayment: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (PaymentSharedEvent) -> Unit
) {

    Column(modifier = modifier.fillMaxHeight()) {
        // The heading semantics lets screen readers navigate to this title by heading, and the
        // content description repeats the visible text.
        TWText(
            modifier = Modifier
                .semantics { heading() }
                .padding(
                    top = TMOTheme.spacing.large
                ).semantics { contentDescription = addPaymentMethod },
            text = addPaymentMethod,
            style = TMOTheme.typography.title,
            color = LocalTWTheme.current.currentColours.textColours.primary
        )
        Spacer(modifier = Modifier.height(TMOTheme.spacing.small))
        // This top padding adds to the small spacer above, so the gap between the heading and the
        // tiles is the sum of both.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = LocalTWValues.current.paddings.large
                ),
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.medium)

        ) {
            CardContainer(
                isEnabled = eligibleForCardPayment,
                click = NavigateToAddACard(onEvent),
                cardImage = R.drawable.twicon_payment_method,
                buttonText = cardLabel
            )
            CardContainer(
                isEnabled = eligibleForBankPayment,
                click = NavigateToAddABank(onEvent),
                cardImage = R.drawable.twicon_payment_bank,
                buttonText = bankLabel
            )
        }

    }
}

/**
 * Stateless layout of the whole screen, driven only by the two state objects and three callbacks.
 * Apart from the remembered scroll position, it keeps no state of its own.
 */
@Composable
fun ChoosePaymentMethods(
    uiState: PaymentSharedState,
    choosePaymentMethodState: ChoosePaymentMethodState,
    onPaymentSharedEvent: (PaymentSharedEvent) -> Unit,
    showStatusForPaymentMethods: (PaymentMethodList) -> String,
    onChoosePaymentMethodEvent: (ChoosePaymentMethodEvent) -> Unit,
    ) {

    TWScaffold(
        modifier = Modifier.fillMaxSize().semantics {
        },
        topBar = {
            TWBackTitleAppBar(
                title = choosePaymentMethodState.appBarTitle,
            )
        }, content = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()).padding(top = LocalTWValues.current.paddings.medium)
            ) {
                // Eligibility for both tiles comes from the shared state, while their labels come
                // from the choose-method state.
                ChoosePaymentAddCardAndBank(
                modifier = Modifier.weight(1f),
                bankLabel = choosePaymentMethodState.bank,
                cardLabel = choosePaymentMethodState.card,
                addPaymentMethod = uiState.addPaymentMethod,
                onEvent = onPaymentSharedEvent,
                eligibleForCardPayment = uiState.eligibleForCardPayment,
                eligibleForBankPayment = uiState.eligibleForBankPayment
            )
            // Only entries that are PaymentMethodList instances get a row, and index counts
            // positions in that filtered list. For example, with paymentSelectedIndex 1 the second
            // kept entry is drawn as selected. An empty status string becomes null, so no
            // description is passed for that row.
            uiState.paymentMethodList.filterIsInstance<PaymentMethodList>().forEachIndexed { index, item ->
            // Selecting a row, editing it and asking to delete it go three ways: selection and
            // editing to the shared view model, the delete alert to the choose view model.
            TWCardPaymentSelection(
                isSelected = index == uiState.paymentSelectedIndex,
                isEditPaymentFeatureFlag = uiState.isEditPaymentFeatureFlag,
                isDeletePaymentFeatureFlag = uiState.isDeletePaymentFeatureFlag,
                defaultLabel = uiState.defaultLabel,
                paymentMethodList = item,
                index = index,
                editLabel = uiState.edit,
                expiredCardLabel = uiState.expireCardLabel,
                contentDescription = showStatusForPaymentMethods(item).ifEmpty { null },
                onPaymentMethodOptionSelected = ChoosePaymentMethodOptionSelectedLambda(onPaymentSharedEvent),
                onEditClick = ChoosePaymentMethodNavigateToEditLambda(onPaymentSharedEvent),
                isDeleteBank = ChoosePaymentMethodDeleteAlertLambda(onChoosePaymentMethodEvent),
            )
                }
            // The notice appears when the wallet is full.
            if (uiState.walletIsFull) {
                // The spacer sits inside the condition, so no gap is left when the notice is
                // hidden.
                Spacer(modifier = Modifier.height(TMOTheme.spacing.medium))
                TWNoticeBarWarning(walletFullError = choosePaymentMethodState.walletIsFullError)
            }
            // The button is enabled as soon as paymentMethodList has any entry; this checks the
            // whole list, not the filtered rows. Clicks reach the shared events through
            // ChoosePaymentMethodsContinueClick. Its semantics come from
            // ChoosePaymentMethodsSemanticsLambda, built with the choose state.
            TWPrimaryButton(
                text = choosePaymentMethodState.continueBtnTitle,
                modifier = Modifier.fillMaxWidth().padding(top = LocalTWValues.current.paddings.large)
                    .semantics(properties = ChoosePaymentMethodsSemanticsLambda(choosePaymentMethodState)),
                enabled = uiState.paymentMethodList.isNotEmpty(),
                onClick = ChoosePaymentMethodsContinueClick(onPaymentSharedEvent),
            )
            // The alert is drawn only while the choose state's flag is set. The positive handler
            // also receives that state, while the negative handler gets only the event callback.
            if (choosePaymentMethodState.isChoosePaymentMethodErrorAlert) {
                PaymentErrorAlert(
                    paymentErrorAlertTitle = choosePaymentMethodState.choosePaymentErrorAlertTitle,
                    paymentErrorAlertText = choosePaymentMethodState.choosePaymentErrorAlertText,
                    paymentAlertPosBtnText = choosePaymentMethodState.choosePaymentErrorAlertPosBtnText,
                    paymentErrorAlertNegBtnText = choosePaymentMethodState.choosePaymentErrorAlertNegBtnText,
                    isShowAlertNegativeButton = choosePaymentMethodState.isShowAlertNegativeButton,
                    onErrorAlertPosBtnClick = ChoosePaymentMethodPositiveClickLambda(onChoosePaymentMethodEvent, choosePaymentMethodState),
                    onErrorAlertNegBtnClick = ChoosePaymentMethodNegativeClickLambda(onChoosePaymentMethodEvent),
                )
            }

        }
        }
    )
}

/**
 * Entry point that wires the two view models to the stateless layout. The caller passes in the
 * shared model, while the choose model comes from Hilt unless a caller supplies one.
 */
@Composable
fun ChoosePaymentMethods(
    viewModel: PaymentSharedViewModel,
    ChooseModel: ChoosePaymentMethodViewModel = hiltViewModel(),
) {
    // The shared state is collected with lifecycle awareness, so collection pauses when the
    // lifecycle drops below started. The choose state uses plain collectAsState and keeps
    // collecting for as long as it is composed.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    val chooseState = ChooseModel.uiState.collectAsState()

    LaunchedEffect(Unit) {
        // The Unit key makes this effect run once when the screen enters composition. It receives
        // the State holder itself rather than its value, so it can read values that arrive later.
        choosePaymentMethodsLaunchedEffect(viewModel, ChooseModel, state)
    }
    // This effect runs once each time a delete succeeds (isDeleteAlertVisible turns true). It
    // leaves composition when the flag turns false, so a later true starts it again.
    if (chooseState.value.isDeleteAlertVisible) {
        LaunchedEffect(Unit) {
            choosePaymentMethodsFetchEffect(viewModel)
        }
    }
    // Shared events go through ChoosePaymentMethodsEventHandler and row statuses through
    // ChoosePaymentMethodShowStatusFunction, both built from the shared model. Choose events are
    // forwarded unchanged to ChooseModel.onEvent.
    ChoosePaymentMethods(
        uiState = state.value,
        choosePaymentMethodState = chooseState.value,
        onPaymentSharedEvent = ChoosePaymentMethodsEventHandler(viewModel),
        showStatusForPaymentMethods = ChoosePaymentMethodShowStatusFunction(viewModel),
        onChoosePaymentMethodEvent = { intent ->
            ChooseModel.onEvent(intent)
        })
}

/**
 * Shows the wallet-full message as a full-width notice bar of the error type. Its content
 * description is set to the same message so screen readers announce it.
 */
@Composable
fun TWNoticeBarWarning(
    walletFullError: String
) {
    TWNoticeBar(
        warningMessage = walletFullError,
        modifier = Modifier.fillMaxWidth().semantics { contentDescription = walletFullError },
        noticeBarType = NoticeBarType.ERROR
        )
}
