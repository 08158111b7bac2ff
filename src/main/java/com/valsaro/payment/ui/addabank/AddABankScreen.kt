/*
 * Renders the form for entering a bank account as Compose UI. It covers the account holder's name,
 * the routing and account numbers, an optional nickname, and the wallet and default switches. The
 * screen collects the view model's state and passes it down. Each field reads its text, label and
 * error from AddABankState and reports edits and focus loss through handlers built around onEvent.
 * Flags in the state decide which fields and switches appear. In the EditStoredPayment flow the
 * routing and account numbers are locked. All fields share one FocusManager for key-driven focus
 * moves.
 */
package com.valsaro.payment.ui.addabank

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
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel

import com.meldalio.tworld.reusables.appbars.NoticeBarType
import com.meldalio.tworld.reusables.appbars.TWNoticeBar
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.valsaro.payment.reusables.TWErrorField
import com.valsaro.payment.reusables.TWSwitchWithText
import com.valsaro.payment.reusables.TWTextAccountNumberField
import com.valsaro.payment.reusables.handleKeyEvent
import com.valsaro.payment.reusables.onFocusLoss
import com.valsaro.paymentinterface.models.PaymentFlow
import com.valsaro.paymentinterface.util.AccountNumberMask

/**
 * Takes its view model from hiltViewModel by default, so a caller or test can pass its own
 * instance instead.
 */
@Composable
fun AddABankScreen(
    viewModel: AddABankViewModel = hiltViewModel(),
) {

    // The pieces read state.value, so each new state recomposes the top bar title and the form.
    val state = viewModel.state.collectAsState()

    // The State object itself is passed, not its value, and the result of
    // AddABankScreenKtAddABankScreen2 is invoked at once with no arguments.
    AddABankScreenKtAddABankScreen2(state, viewModel)()
}

/**
 * Emits its children with no container of its own, so their vertical stacking depends on the
 * scrolling column of AddABankScreenContent.
 */
@Composable
fun AddBankView(uiState: AddABankState, onEvent: (AddABankEvent) -> Unit) {
    // All fields share one focus manager, so the key handlers can move focus between the name,
    // bank and nickname fields.
    val focusManager = LocalFocusManager.current
    // The order of calls here sets the on-screen order: name fields, bank fields, nickname, then
    // switches.
    NameFieldView(uiState, focusManager, onEvent)
    BankFieldsView(uiState, focusManager, onEvent)

    // The nickname only applies to an account saved to the wallet; as the last field it offers
    // Done instead of Next.
    if (uiState.shouldShowNickName) {
        // With shouldShowNickName true but savePaymentMethodToWallet false, the nickname stays
        // visible but disabled, and input is capped at 15 characters.
        TWTmoTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalTWValues.current.paddings.large)
                .onFocusLoss(AddABankScreenKtAddBankView11(onEvent))
                .handleKeyEvent(focusManager),
            text = uiState.nickName,
            label = uiState.nickNameLabel,
            onChange = AddABankScreenKtAddBankView21(onEvent),
            maxLength = 15,
            errorMessage = uiState.nickNameError,
            enabled = uiState.savePaymentMethodToWallet,
            options = KeyboardOptions(imeAction = ImeAction.Done)
        )
    }

    // Comes last, so the switches sit below every text field.
    SwitchView(uiState, onEvent)
}

/**
 * Draws nothing when shouldShowFirstName and shouldShowNameOnBank are both false.
 */
@Composable
fun NameFieldView(
    uiState: AddABankState,
    focusManager: FocusManager,
    onEvent: (AddABankEvent) -> Unit
) {
    if (uiState.shouldShowFirstName) {
        // The two name fields share the row through weight 1f each, so each gets half the width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalTWValues.current.paddings.large),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Top alignment overrides the row's CenterVertically, so a field that grows to show
            // its error message does not shift its neighbour. Its end padding plus the last name's
            // start padding make the gap between them two small paddings wide.
            TWTmoTextField(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.Top)
                    .padding(end = LocalTWValues.current.paddings.small)
                    .onFocusLoss(AddABankScreenKtNameFieldView111(onEvent))
                    .handleKeyEvent(
                        focusManager,
                        // Tab moves the focus to the last name field on the right
                        mapOf(KeyEvent.KEYCODE_TAB to FocusDirection.Right)
                    ),
                text = uiState.firstName,
                label = uiState.firstNameLabel,
                onChange = AddABankScreenKtNameFieldView121(onEvent),
                errorMessage = uiState.firstNameError,
                options = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
            )
            // Only the first name supplies a Tab mapping; this field passes just the focus manager
            // to handleKeyEvent.
            TWTmoTextField(
                modifier = Modifier
                    .padding(start = LocalTWValues.current.paddings.small)
                    .weight(1f)
                    .align(Alignment.Top)
                    .onFocusLoss(AddABankScreenKtNameFieldView131(onEvent))
                    .handleKeyEvent(focusManager),
                text = uiState.lastName,
                label = uiState.lastNameLabel,
                onChange = NameFieldViewLastNameChanged(onEvent),
                errorMessage = uiState.lastNameError,
                options = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
            )
        }
    }

    // Independent of shouldShowFirstName, so the name row and the name-on-account field can both
    // appear, or neither.
    if (uiState.shouldShowNameOnBank) {
        TWTmoTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalTWValues.current.paddings.large)
                .onFocusLoss(NameFieldViewFocusChanged(onEvent))
                .handleKeyEvent(focusManager),
            text = uiState.nameOnBank,
            label = uiState.nameOnBankLabel,
            onChange = NameFieldViewNameOnBankChanged(onEvent),
            errorMessage = uiState.nameOnBankError,
            options = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
        )
    }
}

/**
 * Owns the isFocused flag for the account number field. Focus gain reaches
 * AddABankScreenKtBankFieldsView141 only when it.isFocused is true. The focus-loss handler also
 * receives isFocused. The account number field's height is set before its top padding, so the
 * padding is taken out of textFieldHeight rather than added to it. Input is capped at 17
 * characters. AccountNumberMask gets showBinDigits from isFocused and isDisabled from the
 * EditStoredPayment flow.
 */
@Composable
fun BankFieldsView(
    uiState: AddABankState,
    focusManager: FocusManager,
    onEvent: (AddABankEvent) -> Unit
) {
    // True while the account number field holds focus, so the mask shows the digits being typed.
    val isFocused: MutableState<Boolean> = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Capped at 9 characters with a numeric keyboard, and disabled when editing a stored
        // payment, so a stored account's routing number cannot be changed here.
        TWTmoTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalTWValues.current.paddings.large)
                .onFocusLoss(AddABankScreenKtBankFieldsView111(onEvent))
                .handleKeyEvent(focusManager),
            text = uiState.routingNumber,
            label = uiState.routingNumberLabel,
            onChange = AddABankScreenKtBankFieldsView121(onEvent),
            maxLength = 9,
            errorMessage = uiState.routingNumberError,
            options = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            enabled = uiState.paymentFlow != PaymentFlow.EditStoredPayment
        )

        // The account number error is drawn by a separate TWErrorField under the field; the field
        // itself only takes the error styling.
        TWTextAccountNumberField(
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalTWValues.current.literals.textFieldHeight)
                .padding(top = LocalTWValues.current.paddings.medium)
                .onFocusLoss(AddABankScreenKtBankFieldsView131(onEvent, isFocused))
                .onFocusChanged { if (it.isFocused) AddABankScreenKtBankFieldsView141(isFocused)(it) }
                .handleKeyEvent(focusManager),
            text = uiState.accountNumber,
            label = uiState.accountNumberLabel,
            onChange = AddABankScreenKtBankFieldsView151(onEvent),
            maxLength = 17,
            visualTransformation = AccountNumberMask(
                isDisabled = uiState.paymentFlow == PaymentFlow.EditStoredPayment,
                isReadOnly = false,
                showBinDigits = isFocused.value
            ),
            enabled = uiState.paymentFlow != PaymentFlow.EditStoredPayment,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            trailingIcon = { AddABankScreenKtBankFieldsView16(uiState, onEvent)() },
            errorMessage = uiState.accountNumberError,
        )

        // When the error is null nothing is emitted, so no space is reserved under the field.
        if (uiState.accountNumberError != null) {
            TWErrorField(errorMessage = uiState.accountNumberError)
        }
    }
}

/**
 * The two switches are shown independently. Either, both or neither may appear depending on their
 * flags.
 */
@Composable
fun SwitchView(
    uiState: AddABankState,
    onEvent: (AddABankEvent) -> Unit
) {
    // The spacer is inside the condition, so hiding the wallet switch also removes its gap.
    if (uiState.shouldShowSaveToMyWallet) {
        Spacer(
            modifier = Modifier
                .height(LocalTWValues.current.paddings.large)
        )
        TWSwitchWithText(
            label = uiState.saveWalletLabel,
            isChecked = uiState.savePaymentMethodToWallet,
            isToggleSelected = SwitchViewSaveMyWalletChanged(onEvent)
        )
    }

    // Only an account saved to the wallet can become the default, so this switch follows the
    // first one's checked state.
    if (uiState.shouldShowSetAsDefault) {
        // The divider belongs to the default switch and is only drawn with it.
        TWDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = LocalTWValues.current.paddings.medium)
        )

        // While disabled, the switch still shows setAsDefaultPaymentMethod as its checked state.
        TWSwitchWithText(
            label = uiState.setAsDefaultLabel,
            isChecked = uiState.setAsDefaultPaymentMethod,
            isEnabled = uiState.savePaymentMethodToWallet,
            isToggleSelected = SwitchViewSaveDefaultChanged(onEvent)
        )

    }
}

/**
 * Draws a full-width caution notice bar showing the given text.
 */
@Composable
fun TWInformationWarning(information: String) {
    // The same text is set as the content description, so accessibility services read the message
    // itself.
    TWNoticeBar(
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                contentDescription = information
            },
        noticeBarType = NoticeBarType.CAUTION,
        warningMessage = information,
        // drawable resource of the notice bar icon
        optionalWarningIcon = 2131234327,
    )
}
