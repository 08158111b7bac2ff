/*
 * Lays out a full-width top bar with a back icon button at the start, a centered semibold title
 * and a close icon button at the end. The two flags never remove a button from the row. A hidden
 * button is made transparent, disabled and invisible to accessibility, but it keeps its fixed
 * slot, so the title stays in the same position whichever buttons are shown. Clicks go straight to
 * the caller's lambdas.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The content descriptions default to string resources read during composition, so callers pass
 * them only to override. By default only the close button is shown.
 */
@Composable
fun CommerceCenteredTitleTopBar(
    title: String,
    hasBackButton: Boolean = false,
    hasCloseButton: Boolean = true,
    backButtonContentDes: String = stringResource(id = R.string.bottom_sheet_back_btn),
    closeButtonContentDes: String = stringResource(id = R.string.bottom_sheet_close_btn),
    onBackButtonClick: () -> Unit,
    onCloseButtonClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(TWValues.literals.two),
    ) {
        // The padding modifier is passed to the inner Icon, not to the button, so it insets the
        // icon inside the fixed-size button.
        TWBottomSheetIconButton(
            enable = hasBackButton,
            buttonContentDes = backButtonContentDes,
            modifier = Modifier.padding(start = TWValues.literals.four),
            icon = iconPainter(TMOIcon.ARROW_LEFT),
            onActionClick = onBackButtonClick
        )
        // A weight of 1f gives the title all the width left after both fixed-size buttons and the
        // spacing between items. Because both buttons are the same size, centered text sits at the
        // middle of the row.
        TWText(
            text = title,
            modifier = Modifier
                .weight(1f)
                .semantics {
                    // An empty title is not marked as a heading.
                    if (title.isNotEmpty()) {
                        heading()
                    }
                },
            style = TMOTheme.typeScheme.tatumTitle18.copy(
                fontWeight = FontWeight.SemiBold
            ),
            textAlign = TextAlign.Center
        )
        TWBottomSheetIconButton(
            enable = hasCloseButton,
            buttonContentDes = closeButtonContentDes,
            modifier = Modifier.padding(end = TWValues.literals.four),
            icon = iconPainter(TMOIcon.CLOSE_OUTLINED),
            onActionClick = onCloseButtonClick
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TWBottomSheetIconButton(
    enable: Boolean,
    buttonContentDes: String,
    modifier: Modifier,
    icon: Painter,
    onActionClick: () -> Unit
) {
    // A disabled button stays in the layout but is fully transparent
    val iconVisibility = if (enable) 1f else 0f
    // The required size forces the button to exactly this size whatever constraints the row passes
    // down. This keeps both sides equal.
    IconButton(
        onClick = onActionClick,
        modifier = Modifier
            .requiredSize(TWValues.literals.twentyEight)
            .alpha(iconVisibility)
            .semantics {
                // Only a disabled (transparent) button is hidden from accessibility; an enabled one
                // keeps default semantics.
                if (!enable) {
                    invisibleToUser()
                }
            },
        enabled = enable
    ) {
        // The caller's modifier applies here, to the icon, rather than to the button.
        Icon(
            painter = icon,
            contentDescription = buttonContentDes,
            modifier = modifier
        )
    }
}

@Composable
fun CommerceCenteredTitleTopBarPreview() {
    // With the defaults, the preview shows the title and the close button, and the back slot stays
    // empty but keeps its space.
    TWThemeWrapper(
        content = {
            CommerceCenteredTitleTopBar(
                title = "Title",
                onBackButtonClick = {},
                onCloseButtonClick = {}
            )
        }
    )
}
