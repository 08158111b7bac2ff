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
import com.valsaro.payment.R
import com.valsaro.payment.ui.landing.PaymentSharedState
import com.valsaro.payment.ui.landing.PaymentSharedViewModel

/**
 * Declared on RowScope because weight(1f) needs a Row parent. Two cards in one Row split its width
 * equally.
 */
@Composable
fun RowScope.CardContainer(
    isEnabled: Boolean,
    buttonText: String,
    cardImage: Int,
    click: () -> Unit
) {
    // Only the background colour marks a disabled card. The click handler below also ignores its
    // clicks.
    val getColor = if (!isEnabled) {
        LocalTWTheme.current.currentColours.disabledColours.card
    } else {
        LocalTWTheme.current.currentColours.surfaceColours.card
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
        Column(
            modifier = Modifier.padding(
                top = LocalTWValues.current.paddings.small,
                bottom =
                LocalTWValues.current.paddings.small,
                end = LocalTWValues.current.paddings.medium
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Null description because the label text below already names the option for screen
            // readers.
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

@Composable
fun ChoosePaymentAddCardAndBank(
    addPaymentMethod: String,
    cardLabel: String,
    bankLabel: String,
    isCardDisabled: Boolean,
    isBankDisabled: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (PaymentIntent) -> Unit
) {

    Column(modifier = modifier.fillMaxHeight()) {
        // Marked as a heading so screen readers can jump to it. The description repeats the
        // visible text.
        TWText(
            modifier = Modifier
                .semantics { heading() }
                .padding(
                    top = TMOTheme.spacing.large
                ).semantics { contentDescription = addPaymentMethod },
            text = addPaymentMethod,
            style = TMOTheme.typography.title,
            color = LocalTWTheme.current.currentColours.textColours.body
        )
        Spacer(modifier = Modifier.height(TMOTheme.spacing.small))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = LocalTWValues.current.paddings.large
                ),
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.medium)

        ) {
            // Gets the card enabled flag from contentState.cardEnabled.
            CardContainer(
                isEnabled = isCardDisabled,
                click = {
                    onEvent(PaymentIntent.ChoosePaymentMethodIntent.ChoosePaymentMethodOnClickAddCard)
                },
                cardImage = R.drawable.twicon_payment_method,
                buttonText = cardLabel
            )
            // Gets the bank enabled flag from contentState.bankEnabled.
            CardContainer(
                isEnabled = isBankDisabled,
                click = {
                    onEvent(PaymentIntent.ChoosePaymentMethodIntent.ChoosePaymentMethodOnClickAddBank)
                },
                cardImage = R.drawable.twicon_payment_bank,
                buttonText = bankLabel
            )
        }

    }
}

@Composable
fun ChoosePaymentMethods(
    uiState: PaymentSharedState,
    choosePaymentMethodState: ChoosePaymentMethodState,
    onPaymentSharedEvent: (PaymentIntent) -> Unit,
    showStatusForPaymentMethods: (PaymentIntent) -> Unit,
    onChoosePaymentMethodEvent: (PaymentIntent) -> Unit,
    ) {

    TWScaffold(
        modifier = Modifier.fillMaxSize().semantics {
        },
        topBar = {
            PaymentAppBarHeader(
                title = choosePaymentMethodState.contentState.title,
                onSubTitleClick = {},
                modifier = Modifier.semantics {  }
            )
        }, content = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()).padding(top = LocalTWValues.current.paddings.medium)
            ) {
                ChoosePaymentAddCardAndBank(
                modifier = Modifier.weight(1f),
                bankLabel = choosePaymentMethodState.contentState.paymentBank,
                cardLabel = choosePaymentMethodState.contentState.addCard,
                addPaymentMethod = choosePaymentMethodState.contentState.addPaymentMethod,
                onEvent = {
                    onChoosePaymentMethodEvent(it)
                },
                isCardDisabled = choosePaymentMethodState.contentState.cardEnabled,
                isBankDisabled = choosePaymentMethodState.contentState.bankEnabled
            )
            // One row per payment method. An empty list shows only the add card and add bank
            // options.
            choosePaymentMethodState.contentState.choosePaymentMethodList.forEach {
            // Row events go three ways: choose-method intents to the choose view model,
            // information intents to the status display, and any other intent to the shared view
            // model.
            PaymentMethodDialogRow(
                modifier = Modifier
                    .padding(
                        end = LocalTWValues.current.paddings.medium,
                        top = LocalTWValues.current.paddings.large,
                    ),
                cardModifier = Modifier.background(
                    color = LocalTWTheme.current.currentColours.surfaceColours.card,
                    shape = MaterialTheme.shapes.medium
                ),
                isSelected = !it.isSelected,
                message = "", map = it, actionType = it.actionType,
                onEvent = { paymentIntent ->
                    when (paymentIntent) {
                        is PaymentIntent.ChoosePaymentMethodIntent -> {
                            onChoosePaymentMethodEvent(paymentIntent)
                        }

                        is PaymentIntent.InformationIntent -> {
                            showStatusForPaymentMethods(paymentIntent)
                        }

                        else -> {
                            onPaymentSharedEvent(paymentIntent)
                        }
                    }

                }
            )
                }
            // The notice appears when either an error message is present or the wallet is full. In
            // both cases it shows walletFullError.
            if (choosePaymentMethodState.contentState.errorMessage.isNotEmpty() || choosePaymentMethodState.contentState.isWalletFull) {
                Spacer(modifier = Modifier.height(TMOTheme.spacing.medium))
                TWNoticeBarWarning(walletFullError = choosePaymentMethodState.contentState.walletFullError)
            }

        }
        }
    )
}

/**
 * ChooseModel defaults to a Hilt view model scoped to the current navigation entry. Tests can pass
 * their own.
 */
@Composable
fun ChoosePaymentMethods(
    viewModel: PaymentSharedViewModel,
    ChooseModel: ChoosePaymentMethodViewModel = hiltViewModel(),
) {
    // The shared state stops collecting below STARTED. The choose state is collected for as long
    // as this is composed.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    val chooseState = ChooseModel.uiState.collectAsState()

    // Keyed on Unit, so loading runs once when the screen enters composition. It gets the shared
    // state as it is at that moment, and later shared-state changes do not reload.
    LaunchedEffect(Unit) {
        ChooseModel.loadPaymentMethods(viewModel, state.value)
    }
    // This effect runs once each time shouldRefresh turns true. It leaves composition when the
    // flag turns false, so a later true starts it again. While the flag stays true, recompositions
    // do not repeat the refresh.
    if (chooseState.value.shouldRefresh) {
        LaunchedEffect(Unit) {
            viewModel.refreshPaymentMethods()
        }
    }
    ChoosePaymentMethods(
        uiState = state.value,
        choosePaymentMethodState = chooseState.value,
        onPaymentSharedEvent = { intent ->
            viewModel.onEvent(intent)
        }, showStatusForPaymentMethods = { intent ->
            viewModel.showStatusForPaymentMethods(intent)
        }, onChoosePaymentMethodEvent = { intent ->
            ChooseModel.onEvent(intent)
        })
}

@Composable
fun TWNoticeBarWarning(
    walletFullError: String
) {
    // The description repeats the message so screen readers announce the full error text.
    TWNoticeBar(
        warningMessage = walletFullError,
        modifier = Modifier.fillMaxWidth().semantics { contentDescription = walletFullError },
        noticeBarType = NoticeBarType.ERROR
        )
}
