/*
 * Renders a labelled text field that checks its input when it loses focus and shows an error
 * message taken from an optional field state. DropdownSuggestionView wraps ValidatedTextField in a
 * Column that moves focus forward on Tab and scrolls itself into view when it gains focus. When
 * the state sets onErrorFocusRequest, the same scroll-and-focus path runs on its own.
 * ValidatedTextField attaches onFocusLoss and autofill before handing everything to TMOTextField.
 * validationError separately checks a string against addressPattern.
 */
package com.valsaro.payment.reusables

import android.view.KeyEvent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Dp

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.input.basic.TMOTextField
import com.valsaro.payment.extensions.autofill
import com.valsaro.paymentinterface.util.addressPattern

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DropdownSuggestionView(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
    textFieldState: TextFieldState? = null,
    onValueChange: (String) -> Unit,
    validateField: () -> Unit,
    label: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    scope: CoroutineScope = rememberCoroutineScope(),
    innerTopPadding: Dp = TMOTheme.spacingScheme.verticalSpacing,
    text: String = "",
) {

    // This one requester serves both the focus-event scroll and the error-request scroll, so both
    // move the same Column into view.
    val relocation = remember { BringIntoViewRequester() }
    val focusManager = LocalFocusManager.current

    // A null textFieldState counts as false, so without a state the effect never scrolls or
    // requests focus.
    val onErrorFocusRequest = textFieldState?.onErrorFocusRequest == true
    // The effect restarts only when the flag changes, so a flag that stays true fires once. To
    // fire again, the flag must go false and then true.
    LaunchedEffect(key1 = onErrorFocusRequest) {
        if (onErrorFocusRequest) {
            scope.launch {
                delay(500)
                // The column is scrolled into view before focus is requested, and both happen only
                // after the 500 ms pause.
                relocation.bringIntoView()
                focusRequester.requestFocus()
            }
        }
    }

    Column(
        modifier = modifier
            .onKeyEvent { keyEvent ->
                // Tab key press moves focus to the next element
                if (
                    keyEvent.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_TAB &&
                    keyEvent.nativeKeyEvent.action == KeyEvent.ACTION_DOWN
                ) {
                    focusManager.moveFocus(FocusDirection.Next)
                    // Returning true consumes the Tab key-down so the field never receives it.
                    // Key-up events and all other keys return false and pass on.
                    true
                } else {
                    false
                }
            }
            .bringIntoViewRequester(relocation)
            .onFocusEvent {
                // Only gaining focus triggers a scroll; losing focus does nothing here.
                if (it.isFocused) {
                    scope.launch {
                        delay(100)
                        relocation.bringIntoView()
                    }
                }
            }
            .focusRequester(focusRequester),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // Any error message comes only from textFieldState, so a null state means no error is
        // shown.
        ValidatedTextField(
            label = label,
            value = text,
            onValueChange = onValueChange,
            validateField = validateField,
            modifier = Modifier
                .fillMaxWidth(1f) //TODO: Why is this necessary?
                .padding(top = innerTopPadding),
            errorMessage = textFieldState?.errorMsg.orEmpty(),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )

    }
}

@Composable
internal fun ValidatedTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    validateField: () -> Unit,
    modifier: Modifier = Modifier,
    errorMessage: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    autofillTypes: ImmutableList<AutofillType> = persistentListOf(),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // The autofill callback is remembered per onValueChange instance, so it is rebuilt only when a
    // new callback is passed.
    val updatedModifier = modifier
        .onFocusLoss(validateField)
        .autofill(autofillTypes, remember(onValueChange) { { onValueChange(it) } })
    TMOTextField(
        label = label,
        value = value,
        onValueChange = onValueChange,
        modifier = updatedModifier,
        errorMessage = errorMessage.takeIf(String::isNotBlank),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}

/**
 * Calls [validateField] whenever the element loses focus, provided it has received focus at least once.
 */
fun Modifier.onFocusLoss(validateField: () -> Unit): Modifier = composed {
    // rememberSaveable keeps the flag through state restoration. Without the flag, an unfocused
    // state reported before the user ever focused the field would trigger validation.
    val hasEverReceivedFocus = rememberSaveable { mutableStateOf(false) }
    val onFocusChange: (FocusState) -> Unit = remember(hasEverReceivedFocus, validateField) {
        {
            if (it.isFocused) {
                hasEverReceivedFocus.value = true
            } else if (hasEverReceivedFocus.value) {
                validateField()
            }
        }
    }
    this.onFocusChanged(onFocusChange)
}

/**
 * Returns null when the value is valid. An empty value always yields errorText, even before the
 * pattern is checked.
 */
fun validationError(value: String, errorText: String): String? =
    if (value.isNotEmpty() && addressPattern.matcher(value).matches()) null else errorText
