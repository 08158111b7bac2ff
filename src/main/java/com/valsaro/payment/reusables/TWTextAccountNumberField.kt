/*
 * Provides a themed, single-line outlined text field for account numbers that forwards each edit
 * to the caller only while it stays within an optional length limit. The caller owns the text: it
 * passes the current value in and must feed the value from onChange back into text, or edits won't
 * show. Colours come from the theme's composition local. A non-empty error message switches the
 * field into its error styling.
 */
package com.valsaro.payment.reusables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.valsaro.paymentinterface.util.AccountNumberMask

@Composable
fun TWTextAccountNumberField(
    modifier: Modifier = Modifier,
    onChange: (String) -> Unit,
    maxLength: Int = -1,
    text: String,
    label: String = "",
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    trailingIcon: @Composable (() -> Unit)? = null,
    errorMessage: String? = null,
) {
    // Read from the theme on each recomposition, so the field follows theme changes.
    val colors = LocalTWTheme.current.currentColours()
    val textStyle = getButtonTextStyle()
    // Null and "" both count as no error. The message itself is never drawn; it only drives the
    // error colours.
    val isError = !errorMessage.isNullOrEmpty()
    OutlinedTextField(
        value = text,
        onValueChange = {
            // -1 means no length limit
            if (maxLength == -1) {
                // Any value other than -1 acts as the limit.
                onChange(it)
            } else if (it.length <= maxLength) {
                // A longer edit is dropped without calling onChange. With maxLength 10, an 11th
                // character leaves the caller's text, and so the field, at 10 characters.
                onChange(it)
            }
        },
        modifier = modifier,
        enabled = enabled,
        readOnly = false,
        textStyle = textStyle,
        label = {
            Text(text = label)
        },
        trailingIcon = {
            trailingIcon?.invoke()
        },
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        colors = OutlinedTextFieldDefaults.colors(
            cursorColor = colors.textField.cursor,
            errorCursorColor = colors.textField.cursor,

            focusedBorderColor = colors.darkBorderThick.focused,
            unfocusedBorderColor = colors.darkBorderThick.unfocused,
            errorBorderColor = colors.textField.indicatorError,

            focusedLabelColor = colors.darkBorderThick.focused,
            unfocusedLabelColor = colors.darkBorderThick.unfocused,
            errorLabelColor = colors.darkBorderThick.focused,

            errorSupportingTextColor = colors.textField.indicatorError,
            ),
    )
}

/**
 * Preview with a fixed height, end padding and a white background, built from the theme's values.
 */
@Preview
@Composable
private fun TWTextFieldWithoutOutlinePreview() {
    val modifier =
        Modifier
            .height(LocalTWValues.current.literals.inputHeight)
            .padding(
                end = LocalTWValues.current.paddings.standard
            )
            .background(Color.White)

    // This mask becomes the visual transformation, which changes only how the text is displayed,
    // not the value passed to onChange.
    val accountNumberMask = AccountNumberMask(isDisabled = false, isReadOnly = false, showBinDigits = false)

    // With the default maxLength of -1, the 26-digit text is shown in full, and the empty
    // errorMessage keeps the error styling off.
    TWTextAccountNumberField(
        modifier = modifier,
        onChange = {},
        text = "32548322322323232332322390",
        label = "EMPTY_STRING",
        visualTransformation = accountNumberMask,
        errorMessage = ""
    )

}
