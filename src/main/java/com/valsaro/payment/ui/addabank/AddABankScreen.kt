package com.valsaro.payment.ui.addabank

import android.view.KeyEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel

import com.meldalio.tworld.reusables.appbars.NoticeBarType
import com.meldalio.tworld.reusables.appbars.TWNoticeBar
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.valsaro.payment.R
import com.valsaro.payment.reusables.TWErrorField
import com.valsaro.payment.reusables.TWSwitchWithText
import com.valsaro.payment.reusables.TWTextAccountNumberField
import com.valsaro.payment.reusables.handleKeyEvent
import com.valsaro.payment.reusables.handleKeyEventWithDefaultMap
import com.valsaro.payment.reusables.onFocusLoss
import com.valsaro.paymentinterface.models.PaymentFlow
import com.valsaro.paymentinterface.util.AccountNumberMask

@Composable
fun AddABankScreen(
    viewModel: AddABankViewModel = hiltViewModel(),
) {

    // Both slots read state.value, so each new state recomposes the top bar title and the form.
    val state = viewModel.state.collectAsState()

    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppbarWithIcon(
                screenName = stringResource(id = state.value.screenName)
            )
        },
        content = {
            AddBankView(
                uiState = state.value,
                onEvent = viewModel::onEvent
            )
        },
    )
}

/**
 * Emits its children with no container of its own, so their vertical stacking depends on the
 * TWScaffold content slot.
 */
@Composable
fun AddBankView(uiState: AddABankState, onEvent: (AddABankEvent) -> Unit) {
    // All fields share one focus manager, so the key handlers can move focus between the name,
    // bank and additional fields.
    val focusManager = LocalFocusManager.current
    NameFieldView(uiState, focusManager, onEvent)
    BankFieldsView(uiState, focusManager, onEvent)

    // Only composed when showAdditionalField is set. It stays disabled until the switch is
    // checked, and as the last field it offers Done instead of Next.
    if (uiState.showAdditionalField) {
        TWTmoTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalTWValues.current.paddings.large)
                .onFocusLoss {
                    // This field's error is requested once focus leaves it. The other fields
                    // follow the same pattern.
                    onEvent.invoke(AddABankEvent.UpdateAdditionalFieldErrorFieldVisibility(true))
                }
                .handleKeyEventWithDefaultMap(
                    focusManager
                ),
            text = uiState.additionalFieldValue,
            label = uiState.additionalFieldLabel,
            onChange = {
                onEvent.invoke(
                    AddABankEvent.UpdateAdditionalField(it)
                )
            },
            maxLength = 15,
            errorMessage = uiState.additionalFieldError,
            enabled = uiState.isSwitchChecked,
            options = KeyboardOptions(imeAction = ImeAction.Done)
        )
    }

    SwitchView(uiState, onEvent)
}

@Composable
fun NameFieldView(
    uiState: AddABankState,
    focusManager: FocusManager,
    onEvent: (AddABankEvent) -> Unit
) {
    if (uiState.showNameFields) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = TWValues.Default.literals.rowTopPadding),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the first name field uses a custom key map. All other fields use the default
            // map.
            TWTmoTextField(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.Top)
                    .padding(end = LocalTWValues.current.paddings.small)
                    .onFocusLoss {
                        onEvent.invoke(AddABankEvent.UpdateFirstnameErrorFieldVisibility(true))
                    }
                    .handleKeyEvent(
                        focusManager,
                        // Tab moves the focus to the last name field on the right
                        mapOf(KeyEvent.KEYCODE_TAB to FocusDirection.Right)
                    ),
                text = uiState.firstName,
                label = uiState.firstNameLabel,
                onChange = {
                    onEvent.invoke(
                        AddABankEvent.UpdateFirstName(it)
                    )
                },
                errorMessage = uiState.firstNameError,
                options = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
            )
            TWTmoTextField(
                modifier = Modifier
                    .padding(start = LocalTWValues.current.paddings.small)
                    .weight(1f)
                    .align(Alignment.Top)
                    .onFocusLoss {
                        onEvent.invoke(AddABankEvent.UpdateLastnameErrorFieldVisibility(true))
                    }
                    .handleKeyEventWithDefaultMap(
                        focusManager
                    ),
                text = uiState.lastName,
                label = uiState.lastNameLabel,
                onChange = {
                    onEvent.invoke(
                        AddABankEvent.UpdateLastName(it)
                    )
                },
                errorMessage = uiState.lastNameError,
                options = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
            )
        }
    }

    // Independent of showNameFields, so the name row and the company field can both appear, or
    // neither.
    if (uiState.showCompanyName) {
        TWTmoTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalTWValues.current.paddings.large)
                .onFocusLoss {
                    onEvent.invoke(AddABankEvent.UpdateCompanyNameErrorFieldVisibility(true))
                }
                .handleKeyEventWithDefaultMap(
                    focusManager
                ),
            text = uiState.companyName,
            label = uiState.companyNameLabel,
            onChange = {
                onEvent.invoke(
                    AddABankEvent.UpdateCompanyName(it)
                )
            },
            errorMessage = uiState.companyNameError,
            options = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
        )
    }
}

@Composable
fun BankFieldsView(
    uiState: AddABankState,
    focusManager: FocusManager,
    onEvent: (AddABankEvent) -> Unit
) {
    // Starts true so the mask gets showPass = true before the account number field has ever been
    // focused. It is false only while that field holds focus.
    val disableLetterPaste: MutableState<Boolean> = remember { mutableStateOf(true) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Locked in the EditStoredPayment flow, like the account number below, so an existing
        // entry's bank details cannot be changed there.
        TWTmoTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalTWValues.current.paddings.large)
                .onFocusLoss {
                    onEvent.invoke(AddABankEvent.UpdateIbanErrorFieldVisibility(true))
                }
                .handleKeyEventWithDefaultMap(
                    focusManager
                ),
            text = uiState.iban,
            label = uiState.ibanLabel,
            onChange = {
                onEvent.invoke(
                    AddABankEvent.UpdateIban(it)
                )
            },
            maxLength = 15,
            errorMessage = uiState.ibanError,
            options = KeyboardOptions(imeAction = ImeAction.Next),
            enabled = uiState.paymentFlow != PaymentFlow.EditStoredPayment
        )

        // Each edit sends two events in this order: the new value first, then the add button
        // state. Blank or whitespace-only input disables the button.
        TWTextAccountNumberField(
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalTWValues.current.literals.textFieldHeight)
                .padding(top = LocalTWValues.current.paddings.medium)
                .onFocusLoss {
                    // Sets the flag back to true when focus leaves, together with the request to
                    // show any account number error.
                    disableLetterPaste.value = true
                    onEvent.invoke(AddABankEvent.UpdateAccountNumberErrorFieldVisibility(true))
                }
                .onFocusChanged {
                    // Follows focus both ways, so the mask flag is the inverse of the field's
                    // focus state.
                    disableLetterPaste.value = !it.isFocused
                }
                .handleKeyEventWithDefaultMap(
                    focusManager
                ),
            value = uiState.accountNumber,
            label = uiState.accountNumberLabel,
            onValueChange = {
                onEvent.invoke(
                    AddABankEvent.UpdateAccountNumber(
                        it
                    )
                )
                onEvent.invoke(
                    AddABankEvent.AddButtonEnabled(
                        isEnabled = it.isNotBlank()
                    )
                )
            },
            maxLength = 17,
            accountNumberMask = AccountNumberMask(
                showPass = disableLetterPaste.value,
                isErrorMode = (uiState.accountNumberError != null),
                showEditStoredPayment = (uiState.paymentFlow == PaymentFlow.EditStoredPayment)
            ),
            enabled = uiState.paymentFlow != PaymentFlow.EditStoredPayment,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            leadingContent = {
                TWInformationWarning(stringResource(id = R.string.length_iban_formats))
            },
        )

        // The account number error is drawn by a separate TWErrorField under the field. The same
        // non-null check also puts the mask into error mode.
        if (uiState.accountNumberError != null) {
            TWErrorField(errorMessage = uiState.accountNumberError)
        }
    }
}

@Composable
fun SwitchView(
    uiState: AddABankState,
    onEvent: (AddABankEvent) -> Unit
) {
    // Checking or unchecking this switch also sets the add button state to match. Unchecked
    // disables the button.
    if (uiState.showSwitch) {
        Spacer(
            modifier = Modifier
                .height(LocalTWValues.current.paddings.large)
        )
        TWSwitchWithText(
            text = uiState.switchText,
            isChecked = uiState.isSwitchChecked,
            description = uiState.switchDescription,
            onCheckedChange = {
                onEvent.invoke(
                    AddABankEvent.UpdateSwitchCheck(it)
                )
                onEvent.invoke(
                    AddABankEvent.AddButtonEnabled(
                        isEnabled = it
                    )
                )
            }
        )
    }

    // Its text color follows the first switch's checked state, not its own.
    if (uiState.showMakeDefaultSwitch) {
        TWDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = LocalTWValues.current.paddings.medium)
        )

        TWSwitchWithText(
            text = uiState.makeDefaultText,
            isChecked = uiState.isMakeDefaultChecked,
            onCheckedChange = {
                onEvent.invoke(
                    AddABankEvent.UpdateMakeDefaultSwitch(it)
                )
            },
            textColor = uiState.isSwitchChecked
        )

    }
}

@Composable
fun TWInformationWarning(information: String) {
    TWNoticeBar(
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                // Screen readers get the same text that is shown in the bar.
                contentDescription = information
            },
        noticeBarType = NoticeBarType.CAUTION,
        warningMessage = information,
        // drawable resource of the notice bar icon
        icon = 2131234327,
    )
}
