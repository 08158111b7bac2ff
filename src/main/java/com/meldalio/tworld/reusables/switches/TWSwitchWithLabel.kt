/*
 * Wraps the design-system toggle as a labeled switch and attaches switch-role accessibility
 * semantics through the shared semantic helper; a light/dark preview shows it checked.
 */
package com.meldalio.tworld.reusables.switches

import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.valsaro.core.designsystem.view.toggle.TMOToggle

/**
 * The caller owns the checked state: the switch only reports taps through onCheckedChange and
 * shows whatever isChecked is passed back.
 */
@Composable
fun TWSwitchWithLabel(
    label: String,
    isChecked: Boolean,
    modifier: Modifier = Modifier,
    onClickLabel: String? = null,
    isEnabled: Boolean = true,
    contentDescription: String? = null,
    onCheckedChange: (Boolean) -> Unit
) {
    // isEnabled goes to both the semantics and the toggle so the announced state matches the
    // control, and a null contentDescription falls back to the visible label.
    TMOToggle(
        label = label,
        checked = isChecked,
        onCheckedChange = onCheckedChange,
        modifier = modifier.semanticModifier(
            description = contentDescription ?: label,
            onClickLabel = onClickLabel,
            role = Role.Switch,
            enabled = isEnabled
        ),
        enabled = isEnabled
    )
}

// region previews
@PreviewLightDark
@Composable
private fun TWSwitchWithLabelPreview() {
    TWThemeWrapper {
        // Giving the same string as label and contentDescription yields the same description as
        // leaving it null.
        TWSwitchWithLabel(
            label = stringResource(R.string.track_movement),
            isChecked = true,
            contentDescription = stringResource(R.string.track_movement),
            onCheckedChange = {}

        )
    }
}
// endregion
