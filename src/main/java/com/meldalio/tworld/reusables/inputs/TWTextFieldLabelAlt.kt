/*
 * Returns the label slot lambda for a text field. labelLayoutId feeds semanticModifier, LABEL_TEXT
 * is added as a test tag, and the style follows the field's current text, as in TWTextFieldLabel.
 */
package com.meldalio.tworld.reusables.inputs

import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import com.meldalio.tworld.reusables.a11y.TWTestTag
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

@Composable
private fun TWTextFieldLabelAlt(
    label: String,
    labelLayoutId: String,
    text: String
): @Composable () -> Unit = {
    val testModifier = Modifier
        .semanticModifier(
            testTag = labelLayoutId
        )
        .background(color = Color.Transparent)

    Text(
        text = label,
        modifier = testModifier
            .testTag(TWTestTag.LABEL_TEXT.tagName),
        style = if (text.isBlank()) {
            // Empty or whitespace-only text draws the label in the overline style.
            getOverlineTextStyle()
        } else {
            // Once the text has a visible character, such as "a", the small style is used.
            getSmallTextStyle()
        }
    )
}
