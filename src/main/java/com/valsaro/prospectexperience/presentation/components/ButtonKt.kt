/*
 * Compose building blocks for a tappable text link and a themed icon button, all styled from
 * TMOTheme. The two link composables share one layout: a fixed-height, rounded-clipped Row that
 * acts as a Button, holding the text and then an optional trailing icon, both packed to the end.
 * They differ only in which type-scheme style the text uses. The icon button wraps a Material
 * IconButton around a tinted Icon. None of them hold state, and each tap goes straight to the
 * caller's onClick.
 */
@file:JvmName("ButtonKt")

package com.valsaro.prospectexperience.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The opt-in is needed for invisibleToUser, which hides the trailing icon from accessibility
 * services so only the text is announced. By default the icon is a small right chevron; passing
 * endIcon = null removes it.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TMOTransparentButtonLink(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    endIcon: Painter? = iconPainter(icon = TMOIcon.CHEVRON_RIGHT_SMALL),
    underlined: Boolean = false,
    onClick: () -> Unit
) {
    // Modifier order matters: clip comes after height and before clickable, so the pressed ripple
    // stays inside the rounded corners. The semantics block adds an onClick entry with null label
    // and action, and clickable then adds its own click handling with Role.Button.
    Row(
        modifier = modifier
            .height(TMOTheme.spacingScheme.buttonHeight)
            .clip(RoundedCornerShape(TMOTheme.spacingScheme.cornerRadius))
            .semantics { onClick(label = null, action = null) }
            .clickable(enabled = enabled, onClickLabel = null, role = Role.Button, onClick = onClick),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The link text style is copied with its colour forced to linkColor, and underlining is
        // applied only when underlined is true.
        Text(
            text = text,
            modifier = Modifier,
            style = TMOTheme.typeScheme.link.copy(
                color = TMOTheme.colorScheme.linkColor,
                textDecoration = if (underlined) TextDecoration.Underline else TextDecoration.None
            ),
            textAlign = TextAlign.Start,
        )
        // The icon takes the same linkColor tint so it matches the text.
        endIcon?.let {
            Icon(
                painter = it,
                contentDescription = null,
                modifier = Modifier.semantics { invisibleToUser() },
                tint = TMOTheme.colorScheme.linkColor
            )
        }
    }
}

/**
 * Identical to TMOTransparentButtonLink except that the text uses typeScheme.optionLink, so any
 * layout or semantics change must be made in both.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TMOTransparentButtonOptionLink(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    endIcon: Painter? = iconPainter(icon = TMOIcon.CHEVRON_RIGHT_SMALL),
    underlined: Boolean = false,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .height(TMOTheme.spacingScheme.buttonHeight)
            .clip(RoundedCornerShape(TMOTheme.spacingScheme.cornerRadius))
            .semantics { onClick(label = null, action = null) }
            .clickable(enabled = enabled, onClickLabel = null, role = Role.Button, onClick = onClick),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            modifier = Modifier,
            style = TMOTheme.typeScheme.optionLink.copy(
                color = TMOTheme.colorScheme.linkColor,
                textDecoration = if (underlined) TextDecoration.Underline else TextDecoration.None
            ),
            textAlign = TextAlign.Start,
        )
        endIcon?.let {
            Icon(
                painter = it,
                contentDescription = null,
                modifier = Modifier.semantics { invisibleToUser() },
                tint = TMOTheme.colorScheme.linkColor
            )
        }
    }
}

/**
 * The modifier has no default, so every caller must supply one.
 */
@Composable
fun TmoIconButtonRounded (
    painter: Painter,
    modifier: Modifier,
    onClick: () -> Unit,
    contentDesc: String = ""
){
    // RoundedCornerShape(10) means corners of 10 percent of the shorter side, but with a
    // transparent colour this background draws nothing visible.
    IconButton(
        modifier = modifier.background(color = Color.Transparent, shape = RoundedCornerShape(10)),
        onClick = onClick
    ) {
        // The icon is tinted with iconColor, and contentDesc is what accessibility services read
        // for it.
        Icon(
            painter = painter,
            contentDescription = contentDesc,
            tint = TMOTheme.colorScheme.iconColor
        )
    }

}
