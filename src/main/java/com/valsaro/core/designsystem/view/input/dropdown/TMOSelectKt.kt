/*
 * Draws a read-only select field that shows the caller's chosen option and opens a menu listing
 * every entry of options. Clicks, Enter and Space on the field flip one remembered expanded flag,
 * and that flag drives both the menu and the chevron icon. Picking an item reports only its index
 * through onSelected and closes the menu, so the caller must map the index to a value and pass it
 * back as selectedOption. Supporting or error text is drawn under the field.
 */
package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.extensions.enterKeyClickModifier
import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.input.TMOInputFieldDefaults

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TMOSelectField(
    label: String,
    options: List<String>,
    selectedOption: String?,
    onSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    menuTag: String? = null,
    labelContentDescription: String? = null,
    supportingText: String? = null,
    errorMessage: String? = null,
    isError: Boolean = false
) {
    // Only this flag holds open or closed state; the two states below are set from it.
    val expanded = remember { mutableStateOf(false) }
    val chevronIcon = remember { mutableStateOf(TMOIcon.CARET_DOWN) }
    val chevronTestTag = remember { mutableStateOf("ChevronDownIcon") }

    // Each composition resets icon and tag from expanded, so after one click opens the menu the
    // icon is CARET_UP tagged "ChevronUpIcon", and after dismissal it is CARET_DOWN tagged
    // "ChevronDownIcon".
    if (expanded.value) {
        chevronIcon.value = TMOIcon.CARET_UP
        chevronTestTag.value = "ChevronUpIcon"
    } else {
        chevronIcon.value = TMOIcon.CARET_DOWN
        chevronTestTag.value = "ChevronDownIcon"
    }

    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The requested value from onExpandedChange is ignored and the flag is flipped instead,
        // and only when enabled, so a disabled field never opens by pointer.
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = {
                if (enabled) {
                    expanded.value = !expanded.value
                }
            },
            modifier = Modifier
        ) {
            // The field is read-only and ignores edits. A null selectedOption shows an empty field,
            // and any non-null errorMessage, even an empty one, marks it as an error.
            OutlinedTextField(
                value = selectedOption ?: "",
                modifier = Modifier
                    .menuAnchor()
                    .enterKeyClickModifier(enabled, null) {
                        // Enter and Space flip the same flag as a click, so a second press closes
                        // an open menu.
                        expanded.value = !expanded.value
                    }
                    .spaceKeyClickModifier(enabled, null) {
                        expanded.value = !expanded.value
                    },
                label = {
                    Text(
                        text = label,
                        modifier = Modifier.semantics {
                            // With a null labelContentDescription this block sets nothing and the
                            // label keeps its plain text.
                            labelContentDescription?.let { contentDescription = it }
                        }
                    )
                },
                onValueChange = { },
                enabled = enabled,
                readOnly = true,
                isError = isError || errorMessage != null,
                trailingIcon = {
                    // The test tag state is read here and applied to the icon
                    chevronTestTag.value
                    Icon(
                        painter = iconPainter(chevronIcon.value),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp).testTag(chevronTestTag.value)
                    )
                }
            )

            // Dismissal sets the flag to false rather than flipping it, so an outside tap always
            // leaves the menu closed.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false }
            ) {
                // The index is the option's position in the list: with options A, B, C, choosing B
                // calls onSelected(1). Equal strings still report different indices, and an empty
                // list opens a menu with no items.
                options.forEachIndexed { index, option ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = option,
                                style = TMOTheme.getTypeScheme().menuItem,
                                color = TMOTheme.getColorScheme().text.menuItem
                            )
                        },
                        onClick = {
                            onSelected(index)
                            expanded.value = false
                        },
                        modifier = Modifier
                            .enterKeyClickModifier(enabled, null) {
                                // The callback runs before the menu closes, matching the click
                                // path above.
                                onSelected(index)
                                expanded.value = false
                            }
                            .spaceKeyClickModifier(enabled, null) {
                                // Space follows the same order: report the index first, then
                                // collapse.
                                onSelected(index)
                                expanded.value = false
                            }
                            .exposedDropdownSize(true)
                    )
                }
            }
        }

        // Sits outside the dropdown box, so it stays under the field while the menu opens or
        // closes, padded with the theme's input spacing.
        TMOInputFieldDefaults.SupportingText(
            modifier = Modifier
                .padding(
                    start = TMOTheme.spacing.inputHorizontal,
                    top = TMOTheme.spacing.inputSupportingTop,
                    end = TMOTheme.spacing.inputHorizontal
                )
                .semantics { },
            supportingText = supportingText,
            errorMessage = errorMessage
        )
    }
}
