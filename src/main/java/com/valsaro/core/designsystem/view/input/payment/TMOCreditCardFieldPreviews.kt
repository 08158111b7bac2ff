/*
 * Compose previews that render TMOCreditCardField in four setups, each in PreviewTheme for the
 * given style. Each one keeps the typed text in remembered state that onValueChange writes back,
 * so typing recomposes the field with the new value. The setups differ in their extra options: a
 * trailing camera action that shows a toast, a required label with supporting text and a Done
 * keyboard action, an error that changes with the input, and a fixed error.
 */
package com.valsaro.core.designsystem.view.input.payment

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.view.input.TMOFieldAction

@Composable
private fun TMOCreditCardFieldPreviewScenario4(style: PreviewStyle) {
    val state = remember { mutableStateOf("Example Carrier") }
    PreviewTheme(style = style) {
        // The context is read inside the theme content so the toast in the action's onClick can
        // use it when the icon is tapped.
        val context = LocalContext.current
        TMOCreditCardField(
            "Credit Card",
            state.value,
            onValueChange = { state.value = it },
            action = TMOFieldAction(
                icon = TMOIcon.CAMERA_OUTLINED,
                contentDescription = "Camera Action",
                onClick = { Toast.makeText(context, "Clicked on trailing icon", Toast.LENGTH_SHORT).show() }
            ),
            cardIcon = TMOCreditCardFieldIcon.VISA,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun TMOCreditCardFieldPreviewScenario5(style: PreviewStyle) {
    val state = remember { mutableStateOf("") }
    PreviewTheme(style = style) {
        // "Credit Card Required" is passed by position after the named modifier. Kotlin allows
        // this only because modifier sits in its declared position, so the string binds to
        // whichever parameter comes right after modifier.
        TMOCreditCardField(
            "Credit Card*",
            state.value,
            onValueChange = { state.value = it },
            modifier = Modifier.fillMaxWidth(),
            "Credit Card Required",
            supportingText = "This credit card field has supporting text",
            cardIcon = TMOCreditCardFieldIcon.MASTERCARD,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
        )
    }
}

@Composable
private fun TMOCreditCardFieldPreviewScenario6(style: PreviewStyle) {
    val state = remember { mutableStateOf("") }
    PreviewTheme(style = style) {
        // The error depends on the text. With "" it is "cannot be empty". With "61", takeIf gives
        // null and the elvis picks the hint. With exactly "6111" the result is null and no error
        // shows.
        TMOCreditCardField(
            "Credit Card",
            state.value,
            onValueChange = { state.value = it },
            errorMessage = "Your card number cannot be empty".takeIf { state.value.isEmpty() }
                ?: if (state.value == "6111") null else "Type \"6111\" to remove error",
            cardIcon = TMOCreditCardFieldIcon.DISCOVER,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun TMOCreditCardFieldPreviewScenario7(style: PreviewStyle) {
    // No cardIcon is passed here, so the field uses whatever default that parameter declares.
    val state = remember { mutableStateOf("") }
    PreviewTheme(style = style) {
        // errorMessage is a constant, so the error shows whatever is typed.
        TMOCreditCardField(
            "Credit Card",
            state.value,
            onValueChange = { state.value = it },
            errorMessage = "This error message is here to stay. You can not get rid of this no matter how hard you try as long as you don't try too hard",
            modifier = Modifier.fillMaxWidth()
        )
    }
}
