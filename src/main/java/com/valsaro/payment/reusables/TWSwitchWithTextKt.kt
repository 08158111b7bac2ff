/*
 * Draws a labelled toggle: a full-width row with the label text and a switch, and an optional
 * smaller description underneath. It keeps no state of its own. It shows the caller's isChecked
 * and reports each requested change through isToggleSelected, so the switch only moves once the
 * caller passes the new value back. Screen readers see the row as one merged node.
 */
package com.valsaro.payment.reusables

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.a11y.TWTestTag
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.buttonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.smallTextStyle
import app.callbacks.ComposeHelpers

@Composable
fun TWSwitchWithText(
    label: String,
    isChecked: Boolean,
    isEnabled: Boolean = true,
    description: String = "",
    isToggleSelected: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val textStyle = buttonTextStyle
    Column() {
        Row(
            modifier = Modifier
                .fillMaxSize(1f)
                .clickable() {
                    // Tapping the whole row toggles only while accessibility services are enabled
                    val am =
                        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                    // The service is looked up on each tap. With no accessibility service running,
                    // row taps do nothing and only the switch itself changes the value.
                    if (am.isEnabled) {
                        isToggleSelected(!isChecked)
                    }
                }
                .semantics(mergeDescendants = true) {
                    // For label "Alerts" with isChecked true, this yields "Alerts," then the tag
                    // name, then ", on". It is rebuilt on each recomposition, so the state word
                    // follows isChecked.
                    contentDescription = label + "," + TWTestTag.SWITCH.tagName + ", " +
                            if (isChecked) "on" else "off"
                }
        ) {
            // Its own semantics are cleared so the merged row does not announce the label a second
            // time.
            TWText(
                modifier = Modifier
                    .weight(1f)
                    .clearAndSetSemantics { },
                text = label,
                style = textStyle.copy(
                    color = LocalTWTheme.current.currentColours.text.primary
                )
            )

            // Semantics are cleared here too, leaving the row's description as the only spoken
            // text. isEnabled is passed only to this switch, not to the row's click handler.
            TWSwitch(
                modifier = Modifier
                    .padding(start = LocalTWValues.current.paddings.itemSpacing)
                    .clearAndSetSemantics { }, isChecked = isChecked, isEnabled = isEnabled
            ) {
                isToggleSelected(it)
            }
        }

        // With the default empty description, nothing is drawn below the row.
        if (description.isNotEmpty()) {
            TWText(
                modifier = Modifier.padding(top = LocalTWValues.current.paddings.itemSpacing),
                text = description,
                style = smallTextStyle.copy(
                    color = LocalTWTheme.current.currentColours.text.primary
                )
            )
        }
    }
}

@Preview
@Composable
private fun TWSwitchWithTextPreview() {
    // The theme is provided because the component reads its text colours from LocalTWTheme.
    CompositionLocalProvider(ComposeHelpers.provideTheme(LocalTWTheme)) {
        TWSwitchWithText(
            label = "Label",
            isChecked = true,
            description = "Description",
        ) { }
    }
}
