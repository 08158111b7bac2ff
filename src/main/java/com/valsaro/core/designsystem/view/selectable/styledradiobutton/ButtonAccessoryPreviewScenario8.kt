/*
 * Builds a one-entry TMOStyledRadioGroup preview by hand. Its single styledRadioButton has a
 * title, a subtitle, a status, a payment-icon decoration and an Edit button accessory. Selection
 * is kept in remembered local state. The Edit button reports each click with a toast on the
 * current Context.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ButtonAccessoryPreviewScenario8(private val style: PreviewStyle) {

    @Composable
    fun invoke() {
        // Read here because LocalContext.current is only readable during composition, not inside
        // the click callback.
        val context = LocalContext.current
        PreviewTheme(
            style = style,
            content = {
                TMOStyledRadioGroup(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Starts unselected. It stays true after the first click, since onClick never
                    // resets it.
                    val selected = remember { mutableStateOf(false) }
                    styledRadioButton(
                        title = "....0938",
                        isSelected = selected.value,
                        onClick = { selected.value = true },
                        subTitle = "Default",
                        tmoStyledRadioGroupStatus = TMOStyledRadioGroupStatus("Status"),
                        decoration = TMOStyledRadioGroupDecoration.PaymentIcon(TMOPaymentIcon.VISA),
                        accessory = TMOStyledRadioGroupAccessory.Button("Edit", {
                            context.showClickedToast("Edit")
                        }),
                    )
                }
            },
        )
    }
}
