/*
 * Defines the design system's card in two forms: a static surface that pads and centres its
 * content, and a clickable one whose background and shadow animate toward pressed values. In the
 * clickable form, one interaction source feeds the press animation, the focus flag and the
 * space-key handler, so all three react to the same press and focus events. A shared preview body
 * supplies sample content for both forms.
 */
package com.valsaro.core.designsystem.view.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.util.lerp
import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.extensions.tmoNativeFocusBackground
import com.valsaro.core.designsystem.helpers.rememberPressAnimation
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.theme.TMOElevation
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton

/**
 * A default card will render contents within a surface
 * @param modifier applied to the card
 * @param content used inside the card
 */
@Composable
fun TMOCard(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(TMOTheme.spacingScheme.large),
    content: @Composable () -> Unit
) {
    // The card shape and resting shadow are fixed here, and only the padding and content come from
    // the caller. The caller's modifier goes on the outer elevation surface, not on the inner box.
    TMOElevation(
        background = TMOTheme.elevationScheme.surface,
        modifier = modifier,
        shadow = TMOTheme.elevationScheme.defaultElevation,
        shape = RoundedCornerShape(12.dp),
    ) {
        Box(
            modifier = Modifier.padding(contentPadding),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}

/**
 * A default clickable card will render contents centered in a surface
 */
@Composable
fun TMOCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onClickLabel: String? = null,
    contentPadding: PaddingValues = PaddingValues(TMOTheme.spacingScheme.large),
    content: @Composable () -> Unit
) {
    // Remembered so the same source survives recomposition. The clickable, the focus collector,
    // the press animation and the space-key modifier below all share it.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Progress is the fraction for every lerp below. At 0 the card shows its default background
    // and shadow, at 1 the pressed ones, and at 0.5 a value halfway between.
    val progress = rememberPressAnimation(
        interactionSource = interactionSource,
        fadeInDuration = 200,
        fadeOutDuration = 200,
    )

    val cardBackground = TMOTheme.elevationScheme.surface
    // In light theme both colours are the surface colour, so pressing changes only the shadow. The
    // background shifts only in dark theme.
    val cardPressedBackground = if (TMOTheme.isDarkTheme) {
        TMOTheme.elevationScheme.darkSurface
    } else {
        TMOTheme.elevationScheme.surface
    }
    // For example, with a default of 2.dp and a pressed value of 8.dp, a progress of 0.5 gives
    // 5.dp.
    val elevation = lerp(TMOTheme.elevationScheme.defaultElevation, TMOTheme.elevationScheme.pressedElevation, progress)

    TMOElevation(
        background = lerp(cardBackground, cardPressedBackground, progress),
        modifier = modifier,
        shadow = elevation,
        shape = RoundedCornerShape(12.dp)
    ) {
        // Modifier order matters here. The clickable and the focus background come before padding,
        // so the whole card area, padding included, takes clicks and shows focus. The indication
        // is null because press feedback comes from the animated background and shadow instead of
        // a ripple. Merging descendants makes the content read as one accessibility node that
        // carries the click label.
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick,
                    onClickLabel = onClickLabel
                )
                .tmoNativeFocusBackground(isFocused)
                .spaceKeyClickModifier(
                    enabled = true,
                    source = interactionSource,
                    onClick = onClick
                )
                .padding(contentPadding)
                .semantics(mergeDescendants = true) {},
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}

/**
 * Sample card body for previews. When isClickableCard is true, the two buttons are left out so a
 * clickable card holds no separate click targets, and only the banner row and the 200.dp image
 * remain.
 */
@Composable
fun TMOCardPreviewContent(isClickableCard: Boolean = false) {
    val context = LocalContext.current
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            modifier = Modifier
                .background(
                    color = TMOTheme.colorScheme.card.background,
                    shape = RectangleShape,
                )
                .fillMaxWidth()
                .padding(TMOTheme.spacingScheme.small),
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = iconPainter(icon = TMOIcon.CHECK_CIRCLE_FILLED),
                contentDescription = null
            )
            Text(text = "Discount automatically applied!")
        }
        // The image is tinted with the card's on-background colour, so it follows the card colour
        // scheme in either theme.
        Image(
            painter = iconPainter(TMOIcon.FPO_ICON),
            contentDescription = null,
            modifier = Modifier.size(200.dp),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(TMOTheme.colorScheme.card.onBackground)
        )
        // Each button shows a toast naming itself, using the context read at the top.
        if (!isClickableCard) {
            TMOPrimaryButton(
                modifier = Modifier.width(200.dp),
                text = "Primary button",
                onClick = { showClickedToast(context, "Primary Button") }
            )
            TMOSecondaryButton(
                modifier = Modifier.width(200.dp),
                text = "Secondary Button",
                onClick = { showClickedToast(context, "Secondary Button") }
            )
        }
    }
}
