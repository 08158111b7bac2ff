package com.meldalio.tworld.reusables.texts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOButtonSize
import com.valsaro.core.designsystem.view.link.TMOLinkColorScheme
import com.valsaro.core.designsystem.view.link.TMOLinkSize
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

/**
 * A design system link that runs [onClick] when tapped; testTag, when not empty, names it for UI
 * tests.
 */
@Composable
fun TWLink(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    testTag: String = "",
    colorScheme: TMOLinkColorScheme = TMOLinkColorScheme.BRANDED,
    size: TMOLinkSize = if (TMOTheme.buttonSize == TMOButtonSize.LARGE) TMOLinkSize.LARGE else TMOLinkSize.SMALL,
) {
    TMOLinkWithOnClick(
        text = text,
        onClick = onClick,
        modifier = if (testTag.isNotEmpty()) modifier.testTag(testTag) else modifier,
        colorScheme = colorScheme,
        size = size,
    )
}
