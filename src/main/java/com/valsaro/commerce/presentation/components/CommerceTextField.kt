/*
 * Wraps a Material 3 outlined text field as a themed, controlled input that drops edits past a
 * length limit and can take focus. The caller owns the text: each edit passes a length check
 * before reaching onChange, and the field shows only what comes back as text. A remembered focus
 * requester is attached to the field and triggered from an effect keyed on isFocused.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.reusables.a11y.TWTestTag
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.inputs.themeTextFieldColors
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

@Composable
fun CommerceTextField(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = getButtonTextStyle(),
    onChange: (String) -> Unit,
    label: String? = null,
    maxLength: Int = -1,
    isSingleLine: Boolean = true,
    isFocused: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    isDisabled: Boolean = false,
    textFieldColors: TextFieldColors = themeTextFieldColors(),
    keyboardOptions: KeyboardOptions? = null,
    keyboardActions: KeyboardActions? = null,
    enabled: Boolean = true,
    labelLayoutId: String? = null,
    textLayoutId: String? = null,
    prefix: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    trailingIcon: @Composable (() -> Unit)? = null
) {
    // Remembered so the same requester stays attached to the field's modifier across
    // recompositions.
    val focusRequester = remember { FocusRequester() }

    // Keyed on isFocused, so focus is requested when the flag becomes true; setting it back to
    // false does not clear focus.
    LaunchedEffect(isFocused) {
        if (isFocused) {
            focusRequester.requestFocus()
        }
    }

    // A maxLength of -1 means the input length is not limited
    val maxLengthAwareOnChange: (String) -> Unit = {
        if (maxLength == -1) {
            onChange(it)
        } else if (it.length <= maxLength) {
            // With maxLength 5, typing "hello!" (6 chars) skips onChange, so the field keeps
            // showing the previous text.
            onChange(it)
        }
    }

    // The label lambda exists only when a label is given; its style is the hint style while the
    // text is blank and the small style otherwise.
    val labelText: @Composable (() -> Unit)? = label?.let {
        {
            Text(
                text = it,
                modifier = Modifier
                    .semanticModifier(layoutId = labelLayoutId)
                    .background(Color.Transparent)
                    .testTag(TWTestTag.LABEL_TEXT.tagName),
                style = if (text.isBlank()) getHintTextStyle() else getSmallTextStyle()
            )
        }
    }

    // isDisabled maps to readOnly, so the field stays enabled but can't be edited, while enabled
    // controls the enabled state on its own; null keyboard settings fall back to defaults.
    OutlinedTextField(
        value = text,
        onValueChange = maxLengthAwareOnChange,
        singleLine = isSingleLine,
        modifier = modifier
            .semanticModifier(layoutId = textLayoutId)
            .testTag(TWTestTag.TEXT_FIELD.tagName)
            .focusRequester(focusRequester),
        textStyle = textStyle,
        label = labelText,
        shape = RoundedCornerShape(LocalTWValues.current.textFields.cornerRadius),
        colors = textFieldColors,
        keyboardOptions = keyboardOptions ?: KeyboardOptions(),
        keyboardActions = keyboardActions ?: KeyboardActions(),
        readOnly = isDisabled,
        enabled = enabled,
        interactionSource = interactionSource,
        prefix = prefix,
        isError = isError,
        trailingIcon = trailingIcon,
    )
}

/**
 * Previews a focused, read-only field with a label and filled text, so the label shows in the
 * small style.
 */
@Preview
@Composable
fun TWTextFieldAreaPreview() {
    TWThemeWrapper {
        CommerceTextField(
            modifier = Modifier,
            text = "Test text",
            onChange = {},
            isSingleLine = true,
            isFocused = true,
            isDisabled = true,
            label = "Label",
        )
    }
}
