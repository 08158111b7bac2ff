package com.meldalio.tworld.reusables.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonColorScheme
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonSize

/**
 * Thin wrapper over TWTertiaryButtonNoIcon that adds semantics. The description falls back to the
 * visible text when none is given, and enabled drives both the semantic enabled state and the
 * button itself, so what accessibility reports matches what the button does.
 */
@Composable
fun TWTextButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: TMOTertiaryButtonSize = TMOTertiaryButtonSize.SMALL,
    colorScheme: TMOTertiaryButtonColorScheme = TMOTertiaryButtonColorScheme.BRANDED,
    layoutId: String? = null,
    contentDescription: String? = null,
    onClick: () -> Unit
) {
    TWTertiaryButtonNoIcon(
        text = text,
        modifier = modifier.semanticModifier(
            contentDescription = contentDescription ?: text,
            testTag = layoutId,
            enabled = enabled,
            role = Role.Button
        ),
        isEnabled = enabled,
        size = size,
        colorScheme = colorScheme,
        onClick = onClick
    )
}

@Preview
@Composable
private fun TWTextButtonPreview() {
    TWTextButton(
        text = "Skip",
        modifier = Modifier.fillMaxWidth(),
        enabled = true,
        onClick = {},
    )
}
