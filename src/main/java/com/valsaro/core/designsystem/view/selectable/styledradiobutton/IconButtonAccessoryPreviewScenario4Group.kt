/*
 * Adds one styled radio button row with a VISA payment icon and an icon button accessory to a
 * radio group scope that the caller passes in.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.designsystem.preview.showClickedToast

/**
 * The caller supplies the context because invoke does not read LocalContext itself. The icon
 * button's click handler uses it to call showClickedToast.
 */
internal class IconButtonAccessoryPreviewScenario4Group(
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: TMOStyledRadioGroupScope) {
        // This state is kept separately for each place invoke is called. It only moves from false
        // to true, so tapping the row again does not deselect it.
        val checked = remember { mutableStateOf(false) }
        scope.styledRadioButton(
            id = "....0938",
            checked = checked.value,
            onCheckedChange = { checked.value = true },
            heading = "Default",
            status = TMOStyledRadioGroupStatus(text = "Status"),
            decoration = TMOStyledRadioGroupDecoration.PaymentIcon(
                icon = TMOPaymentIcon.VISA
            ),
            accessory = TMOStyledRadioGroupAccessory.IconButton(
                icon = TMOIcon.FPO_ICON,
                onClick = { context.showClickedToast("Icon Button clicked") },
                contentDescription = "FPO Icon",
                touchTargetA11yLabel = "click icon button"
            )
        )
    }
}
