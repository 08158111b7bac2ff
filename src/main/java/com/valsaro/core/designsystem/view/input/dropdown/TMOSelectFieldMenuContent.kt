package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.h
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.valsaro.core.designsystem.extensions.enterKeyClickModifier
import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.input.TMOInputFieldContent

/**
 * Wrapper content of the Expose Dropdown Menu, containing input field box and dropdown list.
 *
 * @param scope Compose scope, propagated from [ExposedDropdownMenuBoxScope].
 * @param label Select field's label value.
 * @param labelContentDescription Select field's label content description, optional.
 * @param errorMessage Select field's error message, optional
 * @param supportingText Select field's supporting text, optional
 * @param enabled Select field's enabled state
 * @param expanded Select field's menu expanded state
 * @param selectedOption Selected option
 * @param chevronIcon Select field's chevron [TMOIcon]
 * @param chevronTestTag Select field's chevron icon `testTag`
 * @param options List of Select field's available options
 * @param onSelected Selection callback
 */
@ExperimentalMaterial3Api
@Composable
internal fun TMOSelectFieldMenuContent(
    scope: ExposedDropdownMenuBoxScope,
    labelContentDescription: String?,
    label: String,
    errorMessage: String?,
    supportingText: String?,
    enabled: Boolean,
    expanded: MutableState<Boolean>,
    selectedOption: String?,
    chevronIcon: MutableState<TMOIcon?>,
    chevronTestTag: MutableState<String?>,
    options: List<String>,
    onSelected: (optionIndex: Int) -> Unit,
) {
    // Falls back to the label when no description is given. For example, label "Label", no error
    // and supporting text "Help" give "Label  Help", with two spaces where the error would be.
    val labelContentDescriptionValue = labelContentDescription ?: label
    // Label, error message and supporting text read together as one description
    val supportingTextValue =
        "$labelContentDescriptionValue ${errorMessage ?: ""} ${supportingText ?: ""}"

    // The key handlers are remembered per expanded state object, so they are rebuilt only when a
    // different state is passed in. Both are inactive while enabled is false.
    val modifierValue = scope.c().h()
        .enterKeyClickModifier(isEnabled = enabled, onClick = remember(expanded) { TMOSelectFieldEnterClick(expanded) })
        .spaceKeyClickModifier(enabled = enabled, onClick = remember(expanded) { TMOSelectFieldSpaceClick(expanded) })
    // The field is never typed into; its text always comes from selectedOption.
    val readOnlyValue = true
    val onValueChange = TMOSelectFieldValueChange

    // A null selection shows empty text. The combined description replaces the plain label
    // description.
    TMOInputFieldContent(
        value = selectedOption ?: "",
        onValueChange = onValueChange,
        modifier = modifierValue,
        label = label,
        labelContentDescription = supportingTextValue,
        enabled = enabled,
        errorMessageContentDescription = if (errorMessage != null) "" else null,
        readOnly = readOnlyValue,
        trailingIcon = TMOSelectFieldChevron(chevronIcon, chevronTestTag),
    )

    // Remembered on the same key as the key handlers, so the dismiss callback is rebuilt only when
    // the expanded state object changes.
    val dismiss = remember(expanded) { TMOSelectFieldDismiss(expanded) }

    // Visibility follows expanded.value. The items get the same expanded state and enabled flag as
    // the field.
    DropdownMenu(
        modifier =
        Modifier.background(
            color = TMOTheme.colorScheme.colors.menuBackground,
            shape = RectangleShape,
        ),
        expanded = expanded.value,
        onDismissRequest = dismiss,
        content = TMOSelectFieldItems(
            options = options,
            scope = scope,
            enabled = enabled,
            onSelected = onSelected,
            expanded = expanded,
        ),
    )
}
