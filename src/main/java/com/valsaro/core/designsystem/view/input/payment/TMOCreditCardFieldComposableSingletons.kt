/*
 * Holds two ColumnScope composable lambdas that preview TMOCreditCardField at full width. One is
 * empty and shows the DISCOVER icon. The other holds a VISA number, supporting text and a camera
 * action that shows a toast. Both pass a no-op onValueChange, so typing leaves the shown value as
 * it is.
 */
package com.valsaro.core.designsystem.view.input.payment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.view.input.TMOFieldAction

internal object TMOCreditCardFieldComposableSingletons {

    val creditCardFieldPreview: @Composable (ColumnScope.() -> Unit) = {
        TMOCreditCardField(
            label = "Credit Card",
            value = "",
            onValueChange = {},
            cardIcon = TMOCreditCardFieldIcon.DISCOVER,
            modifier = Modifier.fillMaxWidth()
        )
    }

    val creditCardErrorFieldPreview: @Composable (ColumnScope.() -> Unit) = {
        val context = LocalContext.current

        TMOCreditCardField(
            label = "Credit Card with error",
            value = "4242 4242 4242 4242",
            onValueChange = {},
            cardIcon = TMOCreditCardFieldIcon.VISA,
            modifier = Modifier.fillMaxWidth(),
            action = TMOFieldAction(
                icon = TMOIcon.CAMERA_OUTLINED,
                contentDescription = "Camera Action"
            ) {
                // Uses the context read during composition, because LocalContext.current can only
                // be read in composable code and this click lambda is not composable.
                context.showClickedToast("Action")
            },
            supportingText = "This credit card field also has supporting text"
        )
    }
}
