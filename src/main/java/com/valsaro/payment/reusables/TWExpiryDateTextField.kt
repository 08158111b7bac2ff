package com.valsaro.payment.reusables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.valsaro.paymentinterface.util.ExpirationDateMask

/**
 * The field always shows `text` with the cursor placed at its end. Any caret move or selection the
 * user makes is replaced on the next recomposition, so callers must store the text from
 * `onValueChange` to keep edits.
 */
@Composable
fun TWExpiryDateTextField(
    modifier: Modifier = Modifier,
    text: String,
    onValueChange: (TextFieldValue) -> Unit,
    label : String,
    errorMessage: String? = null
) {

    // Hides the selection handles and highlight
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = Color.Transparent,
            backgroundColor = Color.Transparent
        )
    ) {

        // The value is rebuilt from `text` on every recomposition. `ExpirationDateMask` changes
        // only how it is drawn, so the caller receives unformatted input. Error state is on only
        // for a non-empty `errorMessage`; null and "" both mean no error, and the message text is
        // not drawn by this field.
        OutlinedTextField(
            modifier = modifier,
            value = TextFieldValue(text, selection = TextRange(text.length, text.length)),
            textStyle = getButtonTextStyle(),
            onValueChange = onValueChange,
            label = {
                Text(
                    label,
                    style = getLabelTextStyle()
                )
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number,imeAction = ImeAction.Next),
            visualTransformation = ExpirationDateMask(),
            colors = OutlinedTextFieldDefaults.colors(
                focusedLabelColor = LocalTWTheme.current.currentColours().darkBorderThick.focused,
                unfocusedLabelColor = LocalTWTheme.current.currentColours().darkBorderThick.unfocused,
                focusedBorderColor = LocalTWTheme.current.currentColours().darkBorderThick.focused,
                unfocusedBorderColor = LocalTWTheme.current.currentColours().darkBorderThick.unfocused,
                errorBorderColor = LocalTWTheme.current.currentColours().textField.indicatorError,
                errorLabelColor = LocalTWTheme.current.currentColours().darkBorderThick.focused,
                cursorColor = LocalTWTheme.current.currentColours().textField.cursor,
                errorCursorColor = LocalTWTheme.current.currentColours().textField.cursor,
                errorSupportingTextColor = LocalTWTheme.current.currentColours().textField.indicatorError,
            ),
            isError = !errorMessage.isNullOrEmpty(),
        )
    }
}

@Composable
@Preview
fun previewExp() {
    // The state is never written because `onValueChange` is a no-op, so the preview stays empty.
    // The empty `errorMessage` shows the non-error colours.
    val text by remember { mutableStateOf("") }

    TWExpiryDateTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                end = LocalTWValues.current.paddings.endPadding
            )
            .background(Color.White),
        text = text,
        onValueChange = {},
        label = "",
        errorMessage = ""
    )
}
