/*
 * Defines a design-system text field that is a pure pass-through: TMOTextField hands each of its
 * fourteen parameters unchanged to TMOInputFieldContent, so all drawing and behaviour live there.
 * The remaining functions are previews that render the field inside PreviewTheme for a given
 * PreviewStyle. Most previews keep the text in remembered state and write each edit back through
 * onValueChange, making the field controlled. Scenarios 7 and 8 instead pass a constant value with
 * a no-op callback.
 */
package com.valsaro.core.designsystem.view.input.basic

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.view.input.TMOInputFieldContent
import com.valsaro.core.designsystem.view.input.tmoVerbatimTtsAnnotationTransformation

/**
 * The field is stateless: it shows whatever value the caller passes and reports edits only through
 * onValueChange, so the caller must store the new text and pass it back for typing to appear. Only
 * label, value and onValueChange are required; the optional parameters default to no supporting
 * text, no error, no placeholder, multi-line input and no trailing icon.
 */
@Composable
public fun TMOTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    labelContentDescription: String? = null,
    enabled: Boolean = true,
    supportingText: String? = null,
    errorMessage: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    placeholderText: String? = null,
    singleLine: Boolean = false,
    trailingIcon: @Composable (() -> Unit)? = null
) {
    // Arguments are passed by name, so reordering parameters in either signature cannot silently
    // swap two of the nullable String values.
    TMOInputFieldContent(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        labelContentDescription = labelContentDescription,
        enabled = enabled,
        supportingText = supportingText,
        errorMessage = errorMessage,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        placeholderText = placeholderText,
        singleLine = singleLine,
        trailingIcon = trailingIcon
    )
}

@RVCPreviews
@Composable
public fun TMOTextFieldPreviewScenario1(style: PreviewStyle) {
    // The state is created outside PreviewTheme, and the lambda below writes to it, so each
    // keystroke recomposes the preview with the new text.
    var value1 by remember { mutableStateOf("") }
    PreviewTheme(
        style = style
    ) {
        // Done is mapped back to the default Done handling through defaultKeyboardAction, rather
        // than replacing it with custom behaviour.
        TMOTextField(
            label = "Username",
            value = value1,
            onValueChange = { value1 = it },
            modifier = Modifier.fillMaxWidth(),
            keyboardActions = KeyboardActions(onDone = {defaultKeyboardAction(ImeAction.Done)})
        )
    }
}

@RVCPreviews
@Composable
public fun TMOTextFieldPreviewScenario2(style: PreviewStyle) {
    var value1 by remember { mutableStateOf("") }
    PreviewTheme(
        style = style
    ) {
        // Supporting text and an error message are both set and the error never changes, so this
        // preview shows both messages together.
        TMOTextField(
            label = "Email",
            value = value1,
            onValueChange = { value1 = it },
            modifier = Modifier.fillMaxWidth(),
            supportingText = "email address should be in the form of example@example.com",
            errorMessage = "Persistent error message")
    }
}

@RVCPreviews
@Composable
public fun TMOTextFieldPreviewScenario3(style: PreviewStyle) {
    // The field starts with a long non-empty value while singleLine stays false, which previews
    // long content in a filled multi-line field.
    var value1 by remember { mutableStateOf("Contoso Wireless's 5G coverage area is bigger than AT&T and Verizon's combined") }
    PreviewTheme(
        style = style
    ) {
        TMOTextField(
            label = "Name",
            value = value1,
            onValueChange = { value1 = it },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@RVCPreviews
@Composable
public fun TMOTextFieldPreviewScenario4(style: PreviewStyle) {
    var value1 by remember { mutableStateOf("") }
    PreviewTheme(
        style = style
    ) {
        // A number keyboard with a Done action is built here and passed in through
        // keyboardOptions.
        val options = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        )
        // The visible label and its content description differ here. The value goes through
        // tmoVerbatimTtsAnnotationTransformation wrapped around VisualTransformation.None instead
        // of the plain default.
        TMOTextField(
            label = "Phone Number",
            value = value1,
            onValueChange = { value1 = it },
            modifier = Modifier.fillMaxWidth(),
            labelContentDescription = "Phone Number Required",
            supportingText = "Enter your phone number here!",
            keyboardOptions = options,
            visualTransformation = tmoVerbatimTtsAnnotationTransformation(VisualTransformation.None)
        )
    }
}

@RVCPreviews
@Composable
public fun TMOTextFieldPreviewScenario5(style: PreviewStyle) {
    var value1 by remember { mutableStateOf("") }
    PreviewTheme(
        style = style
    ) {
        // The error message is derived from the current text on each recomposition. For example,
        // "" gives "Your city cannot be empty", "cit" gives "Type city to remove error", and only
        // the exact, case-sensitive "city" removes the error.
        TMOTextField(
            label = "City",
            value = value1,
            onValueChange = { value1 = it },
            modifier = Modifier.fillMaxWidth(),
            errorMessage = if (value1.isEmpty()) {
                "Your city cannot be empty"
            } else if (value1 == "city") {
                // A null errorMessage matches the parameter default, meaning no error is shown.
                null
            } else {
                "Type city to remove error"
            }
        )
    }
}

@RVCPreviews
@Composable
public fun TMOTextFieldPreviewScenario6(style: PreviewStyle) {
    var value1 by remember { mutableStateOf("") }
    PreviewTheme(
        style = style
    ) {
        // The error text is a fixed literal split over two lines with +, so it shows no matter
        // what is typed.
        TMOTextField(label = "Error",
            value = value1,
            onValueChange = { value1 = it },
            modifier = Modifier.fillMaxWidth(),
            errorMessage = "This error message is here to stay. You can not get " +
                    "rid of this no matter how hard you try as long as you don't try too hard")
    }
}

@RVCPreviews
@Composable
public fun TMOTextFieldPreviewScenario7(style: PreviewStyle) {
    PreviewTheme(
        style = style
    ) {
        // The value is a constant and onValueChange ignores its input, so typing never changes the
        // displayed "Value".
        TMOTextField(
            label = "Label",
            value = "Value",
            onValueChange = {},
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@RVCPreviews
@Composable
public fun TMOTextFieldPreviewScenario8(style: PreviewStyle) {
    PreviewTheme(
        style = style
    ) {
        // This is the same fixed-value setup as scenario 7 plus a constant error, so the two
        // previews differ only in the error state.
        TMOTextField(
            label = "Label",
            value = "Value",
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            errorMessage = "Error message"
        )
    }
}

@RVCPreviews
@Composable
public fun TMOTextFieldPreviewScenario9(style: PreviewStyle) {
    var value1 by remember { mutableStateOf("") }
    PreviewTheme(
        style = style
    ) {
        // A very long label is combined with the same Done handling as scenario 1.
        TMOTextField(label = "Please type your username here.  It is very important that this information is accurate.",
            value = value1,
            onValueChange = { value1 = it },
            modifier = Modifier.fillMaxWidth(),
            keyboardActions = KeyboardActions(onDone = { defaultKeyboardAction(ImeAction.Done) }))
    }
}
