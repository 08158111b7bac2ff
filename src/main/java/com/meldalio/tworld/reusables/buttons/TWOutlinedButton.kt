/*
 * Wraps the design system's secondary button in two composables that attach accessibility
 * semantics through semanticModifier: the description falls back to the button text, along with
 * the layout id, test tag, enabled state and a Button role. The first variant uses whatever theme
 * surrounds it. The light variant puts the same call inside TMOThemeMagenta with darkTheme set to
 * false. Two previews render the first variant inside TWThemeWrapper, with labels taken from
 * string resources.
 */
package com.meldalio.tworld.reusables.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButtonSize

/**
 * Tw Outlined Button
 *
 * @param contentDescription accessibility text; [text] is used when it is null
 */
@Composable
fun TWOutlinedButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: TMOSecondaryButtonSize = TMOSecondaryButtonSize.LARGE,
    layoutId: String? = null,
    contentDescription: String? = null,
    testTag: String? = null,
    onClick: () -> Unit
) {
    // enabled feeds both the semantics and enabled, so the state read out by accessibility
    // services matches whether the button takes clicks.
    TMOSecondaryButton(
        text = text,
        onClick = onClick,
        modifier = modifier.semanticModifier(
            text = contentDescription ?: text,
            layoutId = layoutId,
                testTag = testTag,
            enabled = enabled,
            role = Role.Button
        ),
        size = size,
        enabled = enabled
    )
}

/**
 * Same as [TWOutlinedButton], but always rendered in the light theme.
 */
@Composable
fun TWOutlinedButtonLight(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: TMOSecondaryButtonSize = TMOSecondaryButtonSize.LARGE,
    layoutId: String? = null,
    contentDescription: String? = null,
    testTag: String? = null,
    onClick: () -> Unit
) {
    // The parameters and semantics here match TWOutlinedButton one for one, and only this
    // enclosing theme call differs. A change to either body should be copied into the other so the
    // two buttons stay alike.
    TMOThemeMagenta(darkTheme = false) {
        TMOSecondaryButton(
            text = text,
            onClick = onClick,
            modifier = modifier.semanticModifier(
                text = contentDescription ?: text,
                layoutId = layoutId,
                testTag = testTag,
                enabled = enabled,
                role = Role.Button
            ),
            size = size,
            enabled = enabled
        )
    }
}

/**
 * Each preview passes an empty onClick and an explicit LARGE size, which is the same as the
 * default. Only the label changes what is shown.
 */
@Preview(showBackground = true)
@Composable
private fun TWOutlinedButtonPreview1() = TWThemeWrapper {
    TWOutlinedButton(
        text = stringResource(id = R.string.more_information),
        size = TMOSecondaryButtonSize.LARGE
    ) { }
}

/**
 * This preview differs from the first only in the string resource used for its label.
 */
@Preview(showBackground = true)
@Composable
private fun TWOutlinedButtonPreview2() = TWThemeWrapper {
    TWOutlinedButton(
        text = stringResource(id = R.string.enter_manually),
        size = TMOSecondaryButtonSize.LARGE
    ) { }
}
