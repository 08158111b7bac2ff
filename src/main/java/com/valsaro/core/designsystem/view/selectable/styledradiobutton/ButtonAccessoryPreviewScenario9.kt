/*
 * Renders a preview of one styled radio button in a full-width radio group, themed by the given
 * preview style. The button has a VISA payment icon decoration, a status line and an Edit button
 * accessory.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast

@Composable
fun TMOStyledRadioButtonButtonAccessoryPreviewScenario9(
    style: PreviewStyle
) {
    // The context is read here, in composable scope, so the accessory's onClick lambda can capture
    // it and use it later when it runs.
    val context = LocalContext.current
    PreviewTheme(style = style) {
        TMOStyledRadioGroup(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Remembered so the flag survives recomposition. It starts false and onCheckedChange
            // only ever sets it to true, so once chosen the button stays selected.
            val checked = remember { mutableStateOf(false) }
            styledRadioButton(
                id = "....0938",
                checked = checked.value,
                onCheckedChange = { checked.value = true },
                heading = "Default",
                status = TMOStyledRadioGroupStatus(text = "Status"),
                decoration = TMOStyledRadioGroupDecoration.PaymentIcon(
                    icon = TMOPaymentIcon.VISA
                ),
                accessory = TMOStyledRadioGroupAccessory.Button(
                    label = "Edit",
                    onClick = { context.showClickedToast("Button clicked") },
                    contentDescription = "Edit card details"
                )
            )
        }
    }
}
