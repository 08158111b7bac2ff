/*
 * A Compose text field that scrolls into view and takes focus when its state flags an error, moves
 * focus on Tab, and validates only when it loses focus after having been focused once.
 * CommerceSuggestionTextField wraps ValidatedTextField in a Column that carries the key,
 * bring-into-view and focus modifiers. ValidatedTextField hands the value to TMOTextField and
 * attaches onFocusLoss and autofill. validateText is a separate check that returns the error text
 * for bad input and null otherwise.
 */
package com.valsaro.commerce.presentation.components

import android.view.KeyEvent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Dp
import com.valsaro.commerce.presentation.extensions.autofill
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.input.basic.TMOTextField
import java.util.regex.Pattern
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CommerceSuggestionTextField(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
    textFieldState: TextFieldState? = null,
    onValueChange: (String) -> Unit,
    validateField: () -> Unit,
    label: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    scope: CoroutineScope = rememberCoroutineScope(),
    innerTopPadding: Dp = TMOTheme.spacingScheme.small,
    text: String = "",
) {
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val focusManager = LocalFocusManager.current

    // A null textFieldState counts as false. The effect is keyed on this boolean, so it reruns
    // only when the flag changes. The work is launched in the passed scope rather than the
    // effect's own, so it still finishes if the flag flips back before the 500 ms delay ends.
    val onErrorFocusRequest = textFieldState?.onErrorFocusRequest == true
    LaunchedEffect(onErrorFocusRequest) {
        if (onErrorFocusRequest) {
            scope.launch {
                delay(500)
                bringIntoViewRequester.bringIntoView()
                focusRequester.requestFocus()
            }
        }
    }

    Column(
        modifier = modifier
            .onPreviewKeyEvent {
                // Tab moves focus to the next field
                if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_TAB && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                    focusManager.moveFocus(FocusDirection.Next)
                    true
                } else {
                    false
                }
            }
            .bringIntoViewRequester(bringIntoViewRequester)
            .onFocusEvent {
                // Every focus gain scrolls after 100 ms, including the one requested by the error
                // effect above, so that path scrolls twice.
                if (it.isFocused) {
                    scope.launch {
                        delay(100)
                        bringIntoViewRequester.bringIntoView()
                    }
                }
            }
            .focusRequester(focusRequester)
    ) {
        ValidatedTextField(
            label = label,
            value = text,
            onValueChange = onValueChange,
            validateField = validateField,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = innerTopPadding),
            errorMessage = textFieldState?.errorMsg ?: "",
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
        )
    }
}

@Composable
fun ValidatedTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    validateField: () -> Unit,
    modifier: Modifier = Modifier,
    errorMessage: String = "",
    keyboardOptions: KeyboardOptions = 
        KeyboardOptions.Default,
    autofillTypes: ImmutableList<AutofillType> = persistentListOf(),
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    TMOTextField(
        label = label,
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .onFocusLoss(validateField)
            .autofill(autofillTypes) { onValueChange(it) },
        errorMessage = errorMessage.ifBlank { null },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions
    )
}

fun Modifier.onFocusLoss(validateField: () -> Unit) = composed {
    // The flag keeps onFocusChanged's initial unfocused report from validating a field the user
    // never touched. Because it is saveable, it survives configuration changes, so a field focused
    // before a restore still validates on its next blur.
    var hasEverReceivedFocus by rememberSaveable { mutableStateOf(false) }
    onFocusChanged {
        if (!it.isFocused) {
            if (hasEverReceivedFocus) {
                validateField()
            }
        } else {
            hasEverReceivedFocus = true
        }
    }
}

fun validateText(value: String, errorText: String): String? {
    // The pattern is compiled on every call. It allows one or more letters, digits, whitespace,
    // '#', '.', ',' or '-'. For example, "12 Main St." returns null, while "" or "Apt 5/B"
    // (because of '/') returns errorText.
    val pattern = Pattern.compile("^[#.0-9a-zA-Z\\s,-]+$")
    return if (value.isEmpty() || !pattern.matcher(value).matches()) {
        errorText
    } else {
        null
    }
}
