package com.valsaro.payment.ui.addacard

import android.view.KeyEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.payment.R
import com.valsaro.payment.reusables.TWErrorField
import com.valsaro.payment.reusables.TWExpiryDateTextField
import com.valsaro.payment.reusables.TWSwitchWithText
import com.valsaro.payment.reusables.handleKeyEvent
import com.valsaro.payment.reusables.onFocusLoss
import com.valsaro.paymentinterface.models.PaymentFlow
import com.valsaro.paymentinterface.util.CardNumberMask
import com.valsaro.paymentinterface.util.CardType

@Composable
fun AddACardScreen(
    viewModel: AddACardViewModel = hiltViewModel(),
) {
    val uiState = viewModel.uiState.collectAsState()
    LaunchedScreenImpression(viewModel, uiState)
    TWScaffold(
        topBar = { AddACardAppBarContent(uiState.value) },
        content = { AddACardScreen(uiState.value) { viewModel.onEvent(it) } },
    )
}

@Composable
fun AddACardScreen(uiState: AddACardState, onEvent: (AddACardEvent) -> Unit) {
    AddACardScreenLambda(uiState, onEvent).invoke()
}

/**
 * The card's fields, with no container of their own: the scrolling column of AddACardScreenLambda
 * stacks them.
 */
@Composable
fun AddCardView(uiState: AddACardState, onEvent: (AddACardEvent) -> Unit) {
    val focusManager = LocalFocusManager.current
    NameFieldView(uiState, focusManager, onEvent)
    CardNumber(
        uiState.cardNumber, uiState.cardType, uiState.isEditCard, uiState.cardNumberError,
        uiState.paymentFlow, uiState.isCardNumberEdited, focusManager, onEvent
    )
    ExpiryDateAndCVV(uiState, focusManager, onEvent)
    if (uiState.shouldShowZipCode) {
        TWTmoTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalTWValues.current.paddings.large)
                .onFocusLoss(AddCardView11(onEvent))
                .handleKeyEvent(focusManager),
            text = uiState.zipCode,
            label = uiState.zipCodeLabel,
            onChange = AddCardView21(onEvent),
            maxLength = 5,
            errorMessage = uiState.zipcodeError,
            options = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
        )
    }
    if (uiState.shouldShowNickName) {
        TWTmoTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalTWValues.current.paddings.large)
                .onFocusLoss(AddCardView31(onEvent))
                .handleKeyEvent(focusManager),
            text = uiState.nickName,
            label = uiState.nickNameLabel,
            onChange = AddCardView41(onEvent),
            maxLength = 15,
            errorMessage = uiState.nickNameError,
            enabled = uiState.savePaymentMethodToWallet,
            options = KeyboardOptions(imeAction = ImeAction.Done)
        )
    }
    SwitchView(uiState, onEvent)
}

@Composable
fun NameFieldView(uiState: AddACardState, focusManager: FocusManager, onEvent: (AddACardEvent) -> Unit) {
    if (uiState.shouldShowFirstLastName) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalTWValues.current.paddings.large),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TWTmoTextField(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.Top)
                    .padding(end = LocalTWValues.current.paddings.small)
                    .onFocusLoss(AddACardScreenKtNameFieldView111(onEvent))
                    .handleKeyEvent(focusManager, mapOf(KeyEvent.KEYCODE_TAB to FocusDirection.Right)),
                text = uiState.firstName,
                label = uiState.firstNameLabel,
                onChange = AddACardScreenKtNameFieldView121(onEvent),
                errorMessage = uiState.firstNameError,
                options = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
            )
            TWTmoTextField(
                modifier = Modifier
                    .padding(start = LocalTWValues.current.paddings.small)
                    .weight(1f)
                    .align(Alignment.Top)
                    .onFocusLoss(AddACardScreenKtNameFieldView131(onEvent))
                    .handleKeyEvent(focusManager),
                text = uiState.lastName,
                label = uiState.lastNameLabel,
                onChange = AddACardScreenKtNameFieldView141(onEvent),
                errorMessage = uiState.lastNameError,
                options = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
            )
        }
    }
    if (uiState.shouldShowNameOnCard) {
        TWTmoTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalTWValues.current.paddings.large)
                .onFocusLoss(AddACardScreenKtNameFieldView21(onEvent))
                .handleKeyEvent(focusManager),
            text = uiState.nameOnCard,
            label = uiState.nameOnCardLabel,
            onChange = AddACardScreenKtNameFieldView31(onEvent),
            errorMessage = uiState.nameOnCardError,
            options = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
        )
    }
}

/**
 * A stored card's number is shown masked and cannot be changed; while the field has focus the
 * mask shows the first digits being typed.
 */
@Composable
fun CardNumber(
    cardNumber: String,
    cardType: CardType,
    isEditCard: Boolean,
    cardNumberError: String?,
    paymentFlow: PaymentFlow,
    isCardNumberEdited: Boolean,
    focusManager: FocusManager,
    event: (AddACardEvent) -> Unit
) {
    val isFocused: MutableState<Boolean> = remember { mutableStateOf(false) }
    TWTmoTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalTWValues.current.paddings.large)
            .onFocusLoss(CardNumberFocusLossHandler(event, isFocused))
            .onFocusChanged { if (it.isFocused) CardNumberFocusHandler(isFocused)(it) }
            .onPreviewKeyEvent(CardNumberKeyHandler(paymentFlow, isCardNumberEdited, event))
            .handleKeyEvent(focusManager),
        text = cardNumber,
        label = LocalLanguageService.current.getFormattedString(R.string.accessibility_eia_card_number_title),
        onChange = CardNumberChangeHandler(event),
        maxLength = 19,
        errorMessage = cardNumberError,
        enabled = !isEditCard,
        transformation = CardNumberMask(cardType, isFocused.value, true),
        options = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
    )
}

@Composable
fun ExpiryDateAndCVV(uiState: AddACardState, focusManager: FocusManager, event: (AddACardEvent) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalTWValues.current.paddings.large),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        Column(modifier = Modifier.weight(1f).padding(end = LocalTWValues.current.paddings.small)) {
            TWExpiryDateTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusLoss(ExpiryDateAndCVV1111(event))
                    .handleKeyEvent(focusManager),
                text = uiState.expirationDate,
                onValueChange = ExpiryDateAndCVV112(uiState, event),
                label = LocalLanguageService.current.getFormattedString(R.string.accessibility_eia_card_expiration_title),
                errorMessage = uiState.expirationDateError
            )
            uiState.expirationDateError?.let { TWErrorField(errorMessage = it) }
        }
        Column(modifier = Modifier.weight(1f).padding(start = LocalTWValues.current.paddings.small)) {
            TWTmoTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusLoss(ExpiryDateAndCVV1211(event))
                    .handleKeyEvent(focusManager),
                text = uiState.cvv,
                label = LocalLanguageService.current.getFormattedString(R.string.accessibility_eia_cvc),
                onChange = ExpiryDateAndCVV123(event),
                maxLength = 4,
                options = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Next),
                trailingIcon = { ExpiryDateAndCVV125(event).invoke() }
            )
            ExpiryDateAndCVV124(uiState).invoke()
        }
    }
}

@Composable
fun SwitchView(uiState: AddACardState, onEvent: (AddACardEvent) -> Unit) {
    if (uiState.shouldShowSaveToMyWallet) {
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
        TWSwitchWithText(
            label = uiState.saveWalletLabel,
            isChecked = uiState.savePaymentMethodToWallet,
            isToggleSelected = AddACardScreenKtSwitchView11(onEvent)
        )
    }
    // Only a card saved to the wallet can become the default.
    if (uiState.shouldShowSetAsDefault) {
        TWDivider(modifier = Modifier.fillMaxWidth().padding(vertical = LocalTWValues.current.paddings.medium))
        TWSwitchWithText(
            label = uiState.setAsDefaultLabel,
            isChecked = uiState.setAsDefaultPaymentMethod,
            isEnabled = uiState.savePaymentMethodToWallet,
            isToggleSelected = AddACardScreenKtSwitchView21(onEvent)
        )
    }
    if (uiState.shouldShowUseThisPaymentAddress) {
        TWSwitchWithText(
            label = uiState.useThisAsAddressLabel,
            isChecked = uiState.useAsPaymentAddress,
            isToggleSelected = AddACardScreenKtSwitchView311(onEvent)
        )
    }
}
