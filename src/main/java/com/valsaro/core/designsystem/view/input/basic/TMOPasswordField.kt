/*
 * Renders a password input by delegating to TMOInputFieldContent and adding a show/hide toggle as
 * the trailing icon. A single saved Boolean drives three things together: the button icon, its
 * content description, and whether the text is masked. The preview scenarios that follow each keep
 * their text in remembered state and write it back through onValueChange, so typing shows up on
 * screen. They differ only in the label, supporting text, error text, enabled flag and keyboard
 * settings they pass.
 */
package com.valsaro.core.designsystem.view.input.basic

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.view.input.TMOFieldAction
import com.valsaro.core.designsystem.view.input.TMOFieldActionButton
import com.valsaro.core.designsystem.view.input.TMOInputFieldContent

/**
 * A composable password field with a toggle that shows or hides the entered text
 *
 * @param label A TextField label
 * @param modifier Modifiers to add layers to the component
 * @param value The text field value
 * @param labelContentDescription Content description for TextField label,
 * you can use this to add more info to the TextField label
 * @param enabled Controls the enabled state of the text field.
 * When false, the text field will be neither editable nor focusable,
 * the input of the text field will not be selectable, visually the text field will appear in the disabled UI state
 * @param supportingText A field for support text
 * @param errorMessage Error message text
 * @param keyboardOptions Keyboard options for TextField
 * @param keyboardActions Keyboard actions for TextField
 * @param onValueChange Callback to invoke when value changes
 */
@Composable
fun TMOPasswordField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    labelContentDescription: String? = null,
    enabled: Boolean = true,
    supportingText: String? = null,
    errorMessage: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // rememberSaveable keeps the flag across recomposition and saved-instance restores, so the
    // chosen visibility survives rotation. It starts false, so the text is masked when the field
    // first appears.
    var passwordVisible = rememberSaveable { mutableStateOf(false) }
    // keyboardOptions.copy always replaces the caller's keyboardType with Password but keeps its
    // other settings. With the default options, that means imeAction stays Done.
    TMOInputFieldContent(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        labelContentDescription = labelContentDescription,
        enabled = enabled,
        supportingText = supportingText,
        errorMessage = errorMessage,
        keyboardOptions = keyboardOptions.copy(keyboardType = KeyboardType.Password),
        keyboardActions = keyboardActions,
        trailingIcon = {
            val image = if (isPasswordVisible(passwordVisible)) {
                // The icon follows the current state: VISIBILITY_OFF_OUTLINED while the text is
                // shown and VISIBILITY_ON_OUTLINED while it is hidden. Tapping the button flips
                // passwordVisible, and the next recomposition updates the icon, description and
                // mask together.
                TMOIcon.VISIBILITY_OFF_OUTLINED
            } else TMOIcon.VISIBILITY_ON_OUTLINED

            val description = if (isPasswordVisible(passwordVisible)) {
                // The description names what a tap will do: the hide text while the password is
                // visible, the display text while it is masked.
                stringResource(R.string.tmo_password_field_description_hide_password_text)
            } else stringResource(R.string.tmo_password_field_description_display_password_text)
            TMOFieldActionButton(
                action = TMOFieldAction(
                    icon = image,
                    contentDescription = description,
                    onClick = {
                        passwordVisible.value = !isPasswordVisible(passwordVisible)
                    }
                ),
                enabled = enabled
            )
        },
        visualTransformation = if (isPasswordVisible(passwordVisible)) {
            // With visibility on, the raw characters are drawn unchanged.
            VisualTransformation.None
        } else {
            // With visibility off, each character is drawn as a mask symbol. Only the display
            // changes: the value passed to onValueChange is still the real text.
            PasswordVisualTransformation()
        }
    )
}

/**
 * Reads the state's value directly. When called inside composable content, the read subscribes
 * that scope, so changing the flag recomposes the icon, description and transformation.
 */
fun isPasswordVisible(passwordVisible: MutableState<Boolean>) = passwordVisible.value

/**
 * Empty field whose Done action runs defaultKeyboardAction(ImeAction.Done), so pressing Done gets
 * the standard handling instead of doing nothing.
 */
@Composable
fun TMOPasswordFieldPreviewScenario1(style: PreviewStyle) {
    // Uses remember rather than rememberSaveable, so the typed text is lost if the preview leaves
    // composition. Without the write-back in onValueChange, the field would keep showing the old
    // value.
    val passwordFieldValue: MutableState<String> = remember {
        mutableStateOf(value = "")
    }
    PreviewTheme(style = style) {
        TMOPasswordField(
            label = "Password",
            modifier = Modifier
                .fillMaxWidth(),
            value = passwordFieldValue.value,
            onValueChange = {
                passwordFieldValue.value = it
            },
            keyboardActions = KeyboardActions(
                onDone = {
                    defaultKeyboardAction(ImeAction.Done)
                }
            )
        )
    }
}

/**
 * Shows supporting text and an error message at the same time. The error is constant, so it stays
 * whatever is typed.
 */
@Composable
fun TMOPasswordFieldPreviewScenario2(style: PreviewStyle) {
    val passwordFieldValue: MutableState<String> = remember {
        mutableStateOf(value = "")
    }
    PreviewTheme(style = style) {
        TMOPasswordField(
            label = "Password",
            modifier = Modifier
                .fillMaxWidth(),
            value = passwordFieldValue.value,
            supportingText = "passwords are case sensitive and must match the format of account password exactly",
            errorMessage = "Persistent Error",
            onValueChange = {
                passwordFieldValue.value = it
            }
        )
    }
}

@Composable
fun TMOPasswordFieldPreviewScenario3(style: PreviewStyle) {
    val passwordFieldValue: MutableState<String> = remember {
        // Starts with non-empty text, so the masked form is visible before any typing.
        mutableStateOf(value = "ExampleCarrier")
    }
    PreviewTheme(style = style) {
        TMOPasswordField(
            label = "Password",
            modifier = Modifier
                .fillMaxWidth(),
            value = passwordFieldValue.value,
            onValueChange = {
                passwordFieldValue.value = it
            }
        )
    }
}

/**
 * Adds labelContentDescription and explicit Done options. These match the default imeAction, and
 * keyboardType is still forced to Password.
 */
@Composable
fun TMOPasswordFieldPreviewScenario4(style: PreviewStyle) {
    val passwordFieldValue: MutableState<String> = remember {
        mutableStateOf(value = "")
    }
    PreviewTheme(style = style) {
        TMOPasswordField(
            label = "Password",
            modifier = Modifier
                .fillMaxWidth(),
            labelContentDescription = "Password Required",
            value = passwordFieldValue.value,
            onValueChange = {
                passwordFieldValue.value = it
            },
            supportingText = "This password field has supporting text",
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            )
        )
    }
}

/**
 * The error is recomputed from the current text on every recomposition. For example, "" gives the
 * empty message, "password" gives null (no error), and "pass" gives the hint to type "password".
 */
@Composable
fun TMOPasswordFieldPreviewScenario5(style: PreviewStyle) {
    val passwordFieldValue: MutableState<String> = remember {
        mutableStateOf(value = "")
    }
    PreviewTheme(style = style) {
        TMOPasswordField(
            label = "Password",
            modifier = Modifier
                .fillMaxWidth(),
            value = passwordFieldValue.value,
            onValueChange = {
                passwordFieldValue.value = it
            },
            errorMessage = when {
                // The empty check comes first, so an empty field always gets the empty message
                // before the exact-match test runs.
                passwordFieldValue.value.isEmpty() -> "Your password cannot be empty"
                passwordFieldValue.value == "password" -> null
                else -> "Type \"password\" to remove error"
            }
        )
    }
}

/**
 * A long, fixed error message that no input can clear, for checking how wrapping looks in the
 * error state.
 */
@Composable
fun TMOPasswordFieldPreviewScenario6(style: PreviewStyle) {
    val passwordFieldValue: MutableState<String> = remember {
        mutableStateOf(value = "")
    }
    PreviewTheme(style = style) {
        TMOPasswordField(
            label = "Password",
            modifier = Modifier
                .fillMaxWidth(),
            value = passwordFieldValue.value,
            onValueChange = {
                passwordFieldValue.value = it
            },
            errorMessage = "This error message is here to stay. You can not get rid of this no matter how hard you try as long as you don't try too hard"
        )
    }
}

/**
 * Disabled, empty field with a no-op onValueChange. enabled = false is also passed to the trailing
 * toggle button.
 */
@Composable
fun TMOPasswordFieldPreviewScenario7(style: PreviewStyle) {
    PreviewTheme(style = style) {
        TMOPasswordField(
            label = "Password",
            modifier = Modifier
                .fillMaxWidth(),
            value = "",
            onValueChange = {},
            enabled = false
        )
    }
}

/**
 * Disabled field with a fixed value. Since visibility starts false, the text shows masked.
 */
@Composable
fun TMOPasswordFieldPreviewScenario8(style: PreviewStyle) {
    PreviewTheme(style = style) {
        TMOPasswordField(
            label = "Password",
            modifier = Modifier
                .fillMaxWidth(),
            value = "password",
            onValueChange = {},
            enabled = false
        )
    }
}

/**
 * Very long label, for checking how the label lays out across multiple lines inside the field.
 */
@Composable
fun TMOPasswordFieldPreviewScenario9(style: PreviewStyle) {
    val passwordFieldValue: MutableState<String> = remember {
        mutableStateOf(value = "")
    }
    PreviewTheme(style = style) {
        TMOPasswordField(
            label = "Please type your password here.  It is very important that this information is accurate.",
            modifier = Modifier
                .fillMaxWidth(),
            value = passwordFieldValue.value,
            onValueChange = {
                passwordFieldValue.value = it
            }
        )
    }
}
