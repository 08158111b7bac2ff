/*
 * Shows an inline error message: a small vertical gap, then an error-outlined icon beside the text
 * in the current theme's error colour, indented from the start edge.
 */
package com.valsaro.payment.reusables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter

@Composable
internal fun TWErrorField(
    errorMessage: String,
) {

    // The spacer is emitted into the caller's layout rather than inside the Box, so it separates
    // the message from whatever precedes it.
    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.xSmall))
    // The start indent and the icon-to-text gap use the same xSmall padding value.
    Box(modifier = Modifier.padding(start = LocalTWValues.current.paddings.xSmall)) {
        // The icon has a null content description, so only the message text carries meaning for
        // accessibility services.
        TWTextWithHorizontalImage(
            leftImage = {
                Image(painter = iconPainter(TMOIcon.ERROR_OUTLINED), contentDescription = null)
            },
            verticalAlignment = Alignment.CenterVertically,
            space = LocalTWValues.current.paddings.xSmall.value,
        ) {
            TWText(
                text = errorMessage,
                style = getSmallTextStyle(),
                color = LocalTWTheme.current.currentColours.darkBorderThick.error
            )
        }
    }
}
