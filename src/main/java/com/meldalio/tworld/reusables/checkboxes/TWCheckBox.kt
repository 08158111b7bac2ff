package com.meldalio.tworld.reusables.checkboxes

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle

/**
 * Checkbox with its label beside it; tapping the label toggles the box too. label and text are
 * the same slot, label wins when both are set. A disabled checkbox ignores taps.
 */
@Composable
fun TWCheckBox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    text: String = "",
    contentDescription: String = "",
    enabled: Boolean = true,
    testTag: String? = null,
    subText: String = "",
) {
    val shownText = label.ifEmpty { text }
    Row(
        modifier = modifier
            .then(if (testTag != null) Modifier.testTag(testTag) else Modifier)
            .toggleable(
                value = checked,
                enabled = enabled,
                role = Role.Checkbox,
                onValueChange = onCheckedChange
            )
            .semantics {
                if (contentDescription.isNotEmpty()) this.contentDescription = contentDescription
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = null,
            enabled = enabled
        )
        Column {
            if (shownText.isNotEmpty()) {
                TWText(
                    text = shownText,
                    style = getSmallTextStyle(),
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
            if (subText.isNotEmpty()) {
                TWText(text = subText, style = getSmallTextStyle(), modifier = Modifier.padding(start = 8.dp))
            }
        }
    }
}
