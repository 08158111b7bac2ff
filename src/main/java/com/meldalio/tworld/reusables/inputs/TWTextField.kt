/*
 * Provides themed Compose text inputs. The caller owns the text: each field shows the `text` it is
 * given and passes edits back through `onChange`, so the display only changes if the caller stores
 * the new value and recomposes. `TWTextField` and `TWTextFieldWithValue` wrap Material3
 * `OutlinedTextField`. They take their colours from `themeTextFieldColors`, their corner radius
 * from `LocalTWValues` and their label from `AffixedText`. `TWTmoTextField` instead delegates to
 * `TMOTextField`. All three drop edits longer than `maxLength` and can request focus when they
 * first enter composition.
 */
package com.meldalio.tworld.reusables.inputs

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.VisualTransformation

import com.meldalio.tworld.reusables.a11y.TWTestTag
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.valsaro.core.designsystem.view.input.basic.TMOTextField

/**
 * Stateless field that passes a plain String to `OutlinedTextField`, so cursor position is handled
 * inside the Material field. The two branches differ only in `leadingIcon`: the else branch leaves
 * it null, so no leading icon slot is laid out. An `error` takes priority over `supportingText`
 * and also switches the field into its error colours. `showEditIcon` replaces any caller
 * `trailingIcon` with the edit pencil. `capsEnable` overrides only the capitalization of the given
 * or default `KeyboardOptions`, setting it to Words.
 */
@Composable
fun TWTextField(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = getButtonTextStyle(),
    onChange: (String) -> Unit,
    label: String? = null,
    maxLength: Int = -1,
    singleLine: Boolean = true,
    requestFocus: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    readOnly: Boolean = false,
    colors: TextFieldColors = themeTextFieldColors(),
    options: KeyboardOptions? = null,
    actions: KeyboardActions? = null,
    supportingText: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    placeholder: String? = null,
    testTag: String? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isLabelVisible: Boolean = true,
    showEditIcon: Boolean = false,
    capsEnable: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    error: String? = null,
) {
    // Remembered so the same requester, attached through the modifier chain below, survives
    // recomposition.
    val focusRequester: FocusRequester = remember { FocusRequester() }
    if (requestFocus) {
        // The constant key runs this once while the call stays in composition. If `requestFocus`
        // later turns from false to true, the block enters composition and focus is requested at
        // that point.
        LaunchedEffect(key1 = true) {
            focusRequester.requestFocus()
        }
    }
    // Input longer than maxLength is dropped; a negative maxLength means no limit
    val maxLengthAwareOnChange: (String) -> Unit = { newValue ->
        if (maxLength < 0 || newValue.length <= maxLength) onChange(newValue)
    }
    // The label is null when `label` is null or `isLabelVisible` is false. For example, label
    // "Name", placeholder "e.g. Ann" and empty text show "Name e.g. Ann"; after typing, only
    // "Name" is shown.
    val labelText: (@Composable () -> Unit)? = label?.takeIf { isLabelVisible }?.let {
        { AffixedText(text = label, hintText = placeholder, value = text) } }
    if (leadingIcon != null) {
        // Same arguments as the else branch, plus a `leadingIcon` slot wrapping the caller's icon.
        OutlinedTextField(
            value = text,
            onValueChange = maxLengthAwareOnChange,
            modifier = modifier
                .semanticModifier(testTag = testTag)
                .testTag(TWTestTag.TEXT_FIELD.tagName)
                .focusRequester(focusRequester = focusRequester),
            label = labelText,
            textStyle = textStyle,
            supportingText = { error?.let { Text(it) } ?: supportingText?.invoke() },
            isError = error != null,
            visualTransformation = visualTransformation,
            readOnly = readOnly,
            leadingIcon = { leadingIcon() },
            trailingIcon = { if (showEditIcon) Icon(Icons.Filled.Edit, contentDescription = null) else trailingIcon?.invoke() },
            enabled = enabled,
            colors = colors,
            singleLine = singleLine,
            keyboardOptions = (options ?: KeyboardOptions()).let { if (capsEnable) it.copy(capitalization = KeyboardCapitalization.Words) else it },
            keyboardActions = actions ?: KeyboardActions(),
            shape = RoundedCornerShape(LocalTWValues.current.textFields.cornerRadius),
            interactionSource = interactionSource
        )
    } else {
        // Mirrors the branch above without `leadingIcon`. A change made to one branch usually has
        // to be made to both.
        OutlinedTextField(
            value = text,
            onValueChange = maxLengthAwareOnChange,
            modifier = modifier
                .semanticModifier(testTag = testTag)
                .testTag(TWTestTag.TEXT_FIELD.tagName)
                .focusRequester(focusRequester = focusRequester),
            label = labelText,
            textStyle = textStyle,
            supportingText = { error?.let { Text(it) } ?: supportingText?.invoke() },
            isError = error != null,
            visualTransformation = visualTransformation,
            readOnly = readOnly,
            trailingIcon = { if (showEditIcon) Icon(Icons.Filled.Edit, contentDescription = null) else trailingIcon?.invoke() },
            enabled = enabled,
            colors = colors,
            singleLine = singleLine,
            keyboardOptions = (options ?: KeyboardOptions()).let { if (capsEnable) it.copy(capitalization = KeyboardCapitalization.Words) else it },
            keyboardActions = actions ?: KeyboardActions(),
            shape = RoundedCornerShape(LocalTWValues.current.textFields.cornerRadius),
            interactionSource = interactionSource
        )
    }
}

/**
 * Keeps a `TextFieldValue` in local state so that selection and composition survive while the text
 * itself still comes from the caller. Compared with `TWTextField`, this variant has no error,
 * supporting text or capitalization handling. Its label is shown whenever `label` is non-null.
 */
@Composable
fun TWTextFieldWithValue(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = getButtonTextStyle(),
    onChange: (String) -> Unit,
    label: String? = null,
    maxLength: Int = -1,
    singleLine: Boolean = true,
    requestFocus: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    readOnly: Boolean = false,
    colors: TextFieldColors = themeTextFieldColors(),
    options: KeyboardOptions? = null,
    actions: KeyboardActions? = null,
    enabled: Boolean = true,
    placeholder: String? = null,
    testTag: String? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    initialCursor: Int = 0
) {
    // Remembered without keys, so `initialCursor` and the first `text` are read only at first
    // composition. Later changes to either argument do not reset the state.
    val textFieldState: MutableState<TextFieldValue> = remember {
        mutableStateOf(
            value = TextFieldValue(text, TextRange(initialCursor))
        )
    }

    // Combines the caller's current text with the held selection and composition; this is the
    // value actually displayed.
    val tfv = textFieldState.value.copy(text = text)

    // Keeps the held selection consistent with text changed from outside
    SideEffect {
        // Runs after every successful composition, bringing the held state in line with the
        // caller's text. If the held selection starts past the end of the new text, or the text is
        // blank, the cursor moves to the end. For example, held selection 8 with caller text "abc"
        // becomes `TextRange(3)`.
        if (tfv.selection.start > tfv.text.length || tfv.text.isBlank()) {
            textFieldState.value = textFieldState.value.copy(
                text = tfv.text, selection = TextRange(tfv.text.length)
            )
        } else if (tfv.selection.end == 0 && tfv.text.isNotBlank()) {
            // A selection ending at 0 on non-blank text collapses to its start. The text kept here
            // is the held text, not the caller's.
            textFieldState.value = textFieldState.value.copy(
                text = textFieldState.value.text, selection = TextRange(tfv.selection.start)
            )
        } else if (textFieldState.value.text.startsWith(tfv.text)) {
            // The held text extends the caller's; for example, held "hello" and caller "hel" with
            // the cursor at 2. In that case the caller's text is stored with the held selection
            // and composition.
            textFieldState.value = tfv
        } else {
            // Every other case stores the caller's text together with the held selection and
            // composition.
            textFieldState.value = textFieldState.value.copy(
                tfv.text, selection = tfv.selection, composition = tfv.composition
            )
        }
    }

    var newText by remember(text) { mutableStateOf(text) }

    val focusRequester: FocusRequester = remember { FocusRequester() }
    if (requestFocus) {
        LaunchedEffect(key1 = true) {
            focusRequester.requestFocus()
        }
    }
    // Input longer than maxLength is dropped; a negative maxLength means no limit
    val maxLengthAwareOnChange: (TextFieldValue) -> Unit = { newValue ->
        if (maxLength < 0 || newValue.text.length <= maxLength) {
            // Stored before `onChange` so that the next composition copies this edit's selection
            // into the displayed value. A rejected edit changes neither state nor caller, so the
            // previous value stays on screen.
            textFieldState.value = newValue
            newText = newValue.text
            onChange(newValue.text)
        }
    }
    // The value is always the caller's text. If `onChange` ignores an edit, the field reverts to
    // the old text even though the held selection has moved.
    OutlinedTextField(
        value = tfv,
        onValueChange = maxLengthAwareOnChange,
        modifier = modifier
            .testTag(TWTestTag.TEXT_FIELD.tagName)
            .semanticModifier(label, testTag = testTag)
            .focusRequester(focusRequester = focusRequester),
        label = label?.let {
            { AffixedText(text = label, hintText = placeholder, value = text) } },
        textStyle = textStyle,
        readOnly = readOnly,
        trailingIcon = { trailingIcon?.invoke() },
        enabled = enabled,
        colors = colors,
        singleLine = singleLine,
        keyboardOptions = options ?: KeyboardOptions(),
        keyboardActions = actions ?: KeyboardActions(),
        shape = RoundedCornerShape(LocalTWValues.current.textFields.cornerRadius),
        interactionSource = interactionSource
    )
}

/**
 * Delegates to `TMOTextField` with the same `maxLength` filtering and focus request as the other
 * fields. A null `contentDescription` falls back to `label`, and an empty `supportingText` is
 * passed on as null.
 */
@Composable
fun TWTmoTextField(
    label: String,
    text: String,
    onChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    requestFocus: Boolean = false,
    maxLength: Int = -1,
    contentDescription: String? = null,
    supportingText: String? = null,
    errorMessage: String? = null,
    enabled: Boolean = true,
    options: KeyboardOptions? = null,
    actions: KeyboardActions? = null,
    transformation: VisualTransformation = VisualTransformation.None,
    placeholder: String? = null,
    singleLine: Boolean = false,
    trailingIcon: @Composable (() -> Unit)? = null
) {
    // Same one-time focus request as in `TWTextField`, keyed on a constant.
    val focusRequester: FocusRequester = remember { FocusRequester() }
    if (requestFocus) {
        LaunchedEffect(key1 = true) {
            focusRequester.requestFocus()
        }
    }
    // Edits longer than `maxLength` never reach `onChange`; with `maxLength` 3, typing "abcd" is
    // dropped. A negative `maxLength` means no limit.
    TMOTextField(
        label = label,
        value = text,
        onValueChange = { newValue ->
            if (maxLength < 0 || newValue.length <= maxLength) onChange(newValue)
        },
        modifier = modifier.focusRequester(focusRequester = focusRequester),
        labelContentDescription = contentDescription ?: label,
        enabled = enabled,
        errorMessage = errorMessage,
        supportingText = if (supportingText.isNullOrEmpty()) null else supportingText,
        keyboardOptions = options ?: KeyboardOptions(),
        keyboardActions = actions ?: KeyboardActions(),
        visualTransformation = transformation,
        placeholderText = placeholder,
        singleLine = singleLine,
        trailingIcon = trailingIcon
    )
}

/**
 * Reads the current theme each time it is composed, so fields using the default pick up theme
 * changes. Focused and unfocused containers use `containerStart`, while disabled and error
 * containers use `containerEnd`. Disabled and error text reuse the unfocused `input` colour.
 */
@Composable
fun themeTextFieldColors(): TextFieldColors {
    val theme = LocalTWTheme.current
    val colors = theme.currentColours().textField
    return TextFieldDefaults.colors(
        focusedTextColor = colors.inputFocused,
        unfocusedTextColor = colors.input,
        disabledTextColor = colors.input,
        errorTextColor = colors.input,
        focusedContainerColor = colors.containerStart,
        unfocusedContainerColor = colors.containerStart,
        disabledContainerColor = colors.containerEnd,
        errorContainerColor = colors.containerEnd,
        cursorColor = colors.cursor,
        errorCursorColor = colors.errorCursor,
        focusedIndicatorColor = colors.indicatorFocused,
        unfocusedIndicatorColor = colors.indicator,
        disabledIndicatorColor = colors.indicatorDisabled,
        errorIndicatorColor = colors.indicatorError,
        focusedLabelColor = colors.labelFocused,
        unfocusedLabelColor = colors.label,
        disabledLabelColor = colors.label,
        focusedPlaceholderColor = colors.placeholderFocused,
        unfocusedPlaceholderColor = colors.placeholder,
        disabledPlaceholderColor = colors.placeholder,
        errorPlaceholderColor = colors.placeholder
    )
}

/**
 * The field's label; while the field is empty, the hint follows the label text.
 */
@Composable
fun AffixedText(text: String, hintText: String?, value: String) {
    // A null or empty hint shows the label alone, as does any non-empty value; only an empty value
    // with a hint appends it after a space.
    Text(text = if (hintText.isNullOrEmpty() || value.isNotEmpty()) text else "$text $hintText")
}
