/*
 * Wraps the design-system primary button so that call sites get matching accessibility semantics,
 * and provides a themed preview. The caller's modifier is extended through semanticModifier with
 * the label, layoutId, testTag, enabled flag and the Button role. Size, color scheme and icon go
 * to TMOPrimaryButton unchanged.
 */
package com.meldalio.tworld.reusables.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOPrimaryButtonColorScheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButtonSize

/**
 * The spoken label falls back to the visible text when contentDescription is null. enabled goes
 * to both the semantics and the button, so the announced state matches the drawn state.
 */
@Composable
fun TWPrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: TMOPrimaryButtonSize = TMOPrimaryButtonSize.LARGE,
    colorScheme: TMOPrimaryButtonColorScheme = TMOPrimaryButtonColorScheme.BRANDED,
    icon: TMOIcon? = null,
    contentDescription: String? = null,
    layoutId: String? = null,
    testTag: String? = null,
    onClick: () -> Unit
) {
    // The same enabled value feeds semanticModifier and the enabled argument below, so changing
    // one call without the other would let the announced and drawn states disagree.
    TMOPrimaryButton(
        text = text,
        onClick = onClick,
        modifier = modifier.semanticModifier(
            label = contentDescription ?: text,
            layoutId = layoutId,
            testTag = testTag,
            enabled = enabled,
            role = Role.Button
        ),
        size = size,
        colorScheme = colorScheme,
        icon = icon,
        enabled = enabled
    )
}


/**
 * The preview uses only default arguments inside TWThemeWrapper, so it shows a LARGE, BRANDED,
 * enabled button with no icon. Its spoken label is Continue because no contentDescription is
 * given.
 */
@Composable
fun TWPrimaryButtonPreview() = TWThemeWrapper {
    TWPrimaryButton(text = "Continue", onClick = {})
}
