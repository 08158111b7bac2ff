/*
 * Shows a message body as a full-width, padded text view in the theme's primary text colour, and
 * hands any link taps to the caller.
 */
package com.meldalio.tworld.inappmessages.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.text.Text
import unnamed.Dimens

@Composable
fun MessageBodyContent(
    modifier: Modifier = Modifier,
    text: String?,
    type: String?,
    style: TextStyle = LocalTextStyle.current,
    multiline: Boolean,
    callback: (String, String?, String?) -> Unit
){
    // Only a null body skips rendering; an empty string still reaches the text view.
    text?.let { messageBody ->
        val textModel = Text(type = type?.uppercase()?:"TEXT", value = messageBody)
        TWTextView(
            textModel = textModel, textStyle = style,
            textColor = TMOTheme.colors.text.primary,
            modifier = modifier.fillMaxWidth().padding(
                horizontal = Dimens.horizontalPadding,
                vertical = Dimens.verticalPadding
            ),
            maxLines = if (multiline) {
                // Multiline mode removes the line cap; otherwise the text stops at two lines.
                Int.MAX_VALUE
            } else {
                2
            },
            onLinkClick = callback
        )
    }
}
