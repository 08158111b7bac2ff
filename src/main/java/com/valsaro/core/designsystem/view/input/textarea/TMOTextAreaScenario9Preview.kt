/*
 * Previews a disabled TMOTextArea with prefilled text, support text, a fixed error message and a
 * title long enough to wrap onto two lines. Its state is set up the same way as in the other
 * scenarios.
 */
package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
fun TMOTextAreaScenario9(
    style: PreviewStyle
) {
    // The prefilled text is well under the maxLength of 500, so numberOfCharacters stays below the
    // limit. The constant errorText is therefore unrelated to the length.
    var value by remember { mutableStateOf("The Magenta Giant is one of the most awe-inspiring celestial bodies you'll ever encounter. With a radiant magenta hue, this massive star stands out in the vast expanse of space.") }
    // Wraps the field in PreviewTheme with the caller's style, in the same way as scenarios 7 and
    // 8.
    PreviewTheme(style = style) {

        // Because all arguments are named, supportText can come last. It and the longer title are
        // what set this scenario apart from scenario 8.
        TMOTextArea(
            title = "Share Feedback. This will be a longer label to see what happens when we have two lines.",
            onValueChange = { value = it },
            placeholderText = "Please do not include any personal information in your response",
            value = value,
            enabled = false,
            maxLength = 500,
            errorText = "Persistent error message",
            numberOfCharacters = value.length,
            modifier = Modifier.fillMaxWidth(),
            supportText = "Support Text",
        )
    }
}
