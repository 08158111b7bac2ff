/*
 * Draws a themed on/off switch whose checked state is owned by the caller, who must feed the new
 * value from onCheckedChange back into isChecked. The caller's modifier is passed to
 * semanticModifier with the description, switch role, layout id and enabled flag, then given a
 * fixed test tag. The checked track takes the theme's primary colour, and the previews show three
 * states.
 */
package com.meldalio.tworld.reusables.switches

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.reusables.a11y.TWTestTag
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.utils.semanticModifier

@Suppress("LongParameterList", "ModifierReused")
@Composable
public fun TWSwitch(
    isChecked: Boolean,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    contentDescription: String? = null,
    layoutId: String? = null,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The test tag is chained onto the result of semanticModifier, so both apply to the caller's
    // modifier.
    val weightAdjustedTestTag = modifier.semanticModifier(
        contentDescription = contentDescription,
        role = Role.Switch,
        layoutId = layoutId,
        enabled = isEnabled,
    ).testTag(TWTestTag.SWITCH.tagName)
    // The theme is read from the composition local, so the track colour follows whichever theme
    // encloses the call.
    val tWColours = LocalTWTheme.current.currentColours
    // Only the listed colours are overridden, so the disabled colours come from SwitchDefaults.
    Switch(
        checked = isChecked,
        onCheckedChange = onCheckedChange,
        enabled = isEnabled,
        modifier = weightAdjustedTestTag,
        colors = SwitchDefaults.colors(
            checkedThumbColor = Color.White,
            checkedTrackColor = tWColours.primary.baseColor,
            uncheckedThumbColor = Color.White,
            uncheckedTrackColor = Color.Gray,
            uncheckedBorderColor = Color.Transparent,
        ),
    )
}

@DefaultAndSystemThemesPreview
@Composable
private fun TWSwitchPreviewChecked() {
    // The previews pass a no-op onCheckedChange, so tapping never changes the shown state.
    TWSwitch(
        isChecked = true,
        isEnabled = true,
        onCheckedChange = {},
    )
}

@DefaultAndSystemThemesPreview
@Composable
private fun TWSwitchPreviewCheckedDisabled() {
    TWSwitch(
        isChecked = true,
        isEnabled = false,
        onCheckedChange = {},
    )
}

@DefaultAndSystemThemesPreview
@Composable
private fun TWSwitchPreviewUnchecked() {
    TWSwitch(
        isChecked = false,
        isEnabled = true,
        onCheckedChange = {},
    )
}
