package com.valsaro.feature.commerce.reusables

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Dp
import android.view.KeyEvent as AndroidKeyEvent

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.input.basic.TMOTextField
import com.valsaro.feature.commerce.extensions.autofill

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.regex.Pattern

/**
 * Composable function for a text field with focus and validation handling.
 *
 * This composable function creates a text field that includes features like validation, focus management,
 * and error handling. It also handles the display of error messages.
 *
 * @param modifier The modifier for the text field.
 * @param focusRequester The FocusRequester for the text field.
 * @param textFieldState The TextFieldState object representing the state of the text field.
 * @param onValueChange The callback for handling text changes.
 * @param validateField The callback for validating the text field.
 * @param label The label for the text field.
 * @param keyboardOptions The options for the keyboard.
 * @param keyboardActions The actions for the keyboard.
 * @param scope The coroutine scope for launching coroutines.
 * @param innerTopPadding The top padding for the inner content of the text field.
 * @param text The current text of the text field.
 *
 */

@Composable
fun TWSuggestionTextField(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
    textFieldState: TextFieldState? = null,
    onValueChange: (String) -> Unit,
    validateField: () -> Unit,
    label: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    scope: CoroutineScope = rememberCoroutineScope(),
    innerTopPadding: Dp = TMOTheme.getSpacingScheme().small,
    text: String = "",
) {
    val focusManager = LocalFocusManager.current
    val relocation = remember { BringIntoViewRequester() }

    // A null state counts as no request. Because the effect is keyed on this Boolean, it reruns
    // only when the flag changes, so a flag that stays true scrolls and focuses once, not on every
    // recomposition.
    val onErrorFocusRequest = textFieldState?.onErrorFocusRequest == true
    LaunchedEffect(onErrorFocusRequest) {
        if (onErrorFocusRequest) {
            // The job runs in the given scope, not the effect's own, so a later change of the key
            // does not cancel a scroll and focus already under way.
            scope.launch {
                delay(500)
                // The column is scrolled into view before focus is requested, after a 500 ms
                // pause.
                relocation.bringIntoView()
                focusRequester.requestFocus()
            }
        }
    }

    Column(
        modifier = modifier
            .onKeyEvent {
                // Only ACTION_DOWN is handled, so one Tab press moves focus once instead of again
                // on key up. Returning true consumes the Tab, and every other key passes on.
                if (it.nativeKeyEvent.keyCode == AndroidKeyEvent.KEYCODE_TAB && it.nativeKeyEvent.action == AndroidKeyEvent.ACTION_DOWN) {
                    focusManager.moveFocus(FocusDirection.Next)
                    true
                } else {
                    false
                }
            }
            .bringIntoViewRequester(relocation)
            .onFocusEvent {
                // Each time focus is gained, the field is scrolled into view after 100 ms.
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

        val innerModifier = Modifier
            .fillMaxWidth()
            .padding(top = innerTopPadding)
        ValidatedTextField(
            label = label,
            value = text,
            onValueChange = onValueChange,
            validateField = validateField,
            modifier = innerModifier,
            errorMessage = textFieldState?.errorMsg.orEmpty(),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )
    }
}

/**
 * Composable function for a validated text field.
 *
 * This composable function creates a text field that validates its input when it loses focus after having been
 * focused once. It also handles error message display and autofill.
 *
 * @param label The label for the text field.
 * @param value The value of the text field.
 * @param onValueChange The callback for handling text changes.
 * @param validateField The callback for validating the text field.
 * @param modifier The modifier for the text field.
 * @param errorMessage The error message to display if the text field contains invalid input.
 * @param keyboardOptions The options for the keyboard.
 * @param autofillTypes The autofill types for the text field.
 * @param keyboardActions The actions for the keyboard.
 *
 */

@Composable
fun ValidatedTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    validateField: () -> Unit,
    modifier: Modifier = Modifier,
    errorMessage: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    autofillTypes: ImmutableList<AutofillType> = persistentListOf(),
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    val focusManager = LocalFocusManager.current
    TMOTextField(
        label = label,
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .composed {
                // `composed` gives each modified element its own remembered flag.
                // `rememberSaveable` keeps it across configuration changes, so a field already
                // visited still validates on blur afterwards.
                var hasEverReceivedFocus by rememberSaveable { mutableStateOf(false) }
                onFocusChanged {
                    // The first callback reports the initial unfocused state. Without the flag,
                    // every untouched field would validate and show an error on first display.
                    if (!it.isFocused) {
                        if (hasEverReceivedFocus) {
                            validateField()
                        }
                    } else
                        hasEverReceivedFocus = true
                }
            }
            .autofill(autofillTypes = autofillTypes, onFill = onValueChange),
        errorMessage = errorMessage.takeIf { it.isNotBlank() },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions
    )
}

/**
 * Validates the input characters.
 * @param value The value to validate.
 * @param errorText The error message to return if the value is empty or does not match the specified regex.
 * @return null if the value is valid, otherwise the error message.
 */
fun validateCharacters(value: String, errorText: String): String? {
    // Allows ASCII letters, digits, whitespace, `#`, `.`, `,` and `-`, the last being literal at
    // the end of the class. `+` needs at least one character. For example, "12 Main St., #4"
    // returns null, while "Apt @3" or "" returns errorText.
    val regex =
        Pattern.compile("^[#.0-9a-zA-Z\\s,-]+$")
    val matcher = regex.matcher(value)
    // `matches()` tests the whole string, not a prefix.
    return errorText.takeIf { value.isEmpty() || matcher.matches().not() }
}
