/*
 * Builds the label slot of a text field as a composable lambda that draws the label text. Its test
 * tag comes from labelLayoutId plus the shared LABEL_TEXT tag, and its style depends on whether
 * the field's current text is blank.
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
private fun TWTextFieldLabel(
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
            // Blank text, including whitespace only such as "  ", draws the label in the overline
            // style.
            getOverlineTextStyle()
        } else {
            getSmallTextStyle()
        }
    )
}
