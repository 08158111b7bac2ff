/*
 * Draws a terms-agreement control: a checkbox and its text inside one full-width row, plus an
 * optional underlined link below it. The caller owns the checked state. A tap anywhere on the row
 * goes through toggleable, which reports the new value to onCheckedChange. Screen readers hear the
 * row once, with its state, and then the link as a separate button that passes tag to
 * onLinkClicked.
 */
package com.valsaro.commerce.presentation.components.reusable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.commerce.presentation.utils.CheckedState
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The checkbox only shows a new state after the caller stores the reported value and recomposes
 * with it as checked.
 */
@Composable
fun AgreeTermsCheckView(
    agreeTerms: String,
    pdfLinkText: String = "",
    tag: String = "",
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onLinkClicked: (String) -> Unit = {}
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .semantics(mergeDescendants = false) {
                    // The spoken state comes from CheckedState values, so wording changes belong
                    // there.
                    stateDescription =
                        if (checked) CheckedState.CHECKED.value else CheckedState.UNCHECKED.value
                    // The row carries agreeTerms itself, which lets the children have their
                    // semantics cleared without losing the text.
                    contentDescription = agreeTerms
                }
                .toggleable(
                    value = checked,
                    role = Role.Checkbox,
                    onValueChange = onCheckedChange
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row announces state and text; the children stay silent.
            Checkbox(
                checked, onCheckedChange,
                modifier = Modifier
                    .weight(LocalTWValues.current.weight.weight1F)
                    .clearAndSetSemantics {},
                colors = CheckboxDefaults.colors(
                    checkedColor = colorResource(id = 2131099783),
                    uncheckedColor = LocalTWTheme.current.currentColours.text.secondary,
                    checkmarkColor = Color.White
                )
            )
            // With weight 2f the text gets twice the checkbox's share of the width if weight1F is
            // 1f.
            TWText(
                modifier = Modifier
                    .padding(start = TMOTheme.spacingScheme.textGap)
                    .weight(2f)
                    .clearAndSetSemantics {
                        // The empty description stops the text from being read a second time after
                        // the row.
                        contentDescription = ""
                    },
                text = agreeTerms,
                style = TMOTheme.typeScheme.body,
                fontWeight = FontWeight.Normal
            )
        }
        // Because the default is an empty string, callers that omit pdfLinkText get no link.
        if (pdfLinkText.isNotEmpty()) {
            // Padding comes before clickable, so the start indent is not part of the tap area.
            TWText(
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        // The Button role marks the link as its own action, apart from the
                        // checkbox row.
                        role = Role.Button
                        contentDescription = pdfLinkText
                    }.padding(start = TMOTheme.spacingScheme.linkIndent)
                    .clickable(onClick = { onLinkClicked(tag) }),
                text = pdfLinkText,
                style = TMOTheme.typeScheme.body.copy(textDecoration = TextDecoration.Underline),
                color = TMOTheme.colorScheme.content.link
            )
        }
    }
}
