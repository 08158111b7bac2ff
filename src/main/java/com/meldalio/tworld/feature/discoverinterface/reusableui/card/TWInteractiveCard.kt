/*
 * Renders one Interactive as a Compose card: a header row with an optional network icon and a
 * title, then an optional description, an optional vertical stack of CTA buttons and an optional
 * bottom caption. The style's isCard flag decides the outer look and the header. Card style gets
 * padding, a shadow and a black or white background, a smaller title and a close button. Non-card
 * style sits flush on the theme surface with a headline title and no close button. The variant
 * decides whether the close button and the CTA stack may appear, and every user action goes out
 * through the caller's callbacks.
 */
package com.meldalio.tworld.feature.discoverinterface.reusableui.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import com.meldalio.tworld.feature.discoverinterface.enums.ButtonStackAlignment
import com.meldalio.tworld.feature.discoverinterface.models.buttonStack.ButtonStack
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWButtonStack
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.reusables.images.networkImagePainter
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.VariantType
import com.valsaro.core.model.common.button.CTAButton
import com.valsaro.core.model.components.Interactive
import com.valsaro.core.ui.theme.currentDimensions

/**
 * The card holds no state of its own. onCloseCTAClick receives the whole interactive,
 * onStackedCTAClick receives the tapped button, and onLinkClick is passed unchanged to the
 * description and bottom-copy text views.
 */
@Composable
fun TWInteractiveCard(
    interactive: Interactive,
    onCloseCTAClick: (Interactive) -> Unit,
    onStackedCTAClick: (CTAButton) -> Unit,
    onLinkClick: (String, String?, String?) -> Unit
) {
    val variant = interactive.variant
    // PERMISSION and DEFAULT both count as the permission variant. Any other variant never shows
    // the close button or the CTA stack, so only the title, description and bottom copy remain.
    val isPermissionVariant =
        variant.variantName == VariantType.PERMISSION ||
            variant.variantName == VariantType.DEFAULT

    val isCard = interactive.style.isCard

    // With isCard true, the modifier adds outer padding, a small shadow elevation and a black or
    // white background. With isCard false, padding and elevation are zero and the background is
    // the theme surface, so the content sits flush with the screen.
    val baseModifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(
            horizontal = if (isCard) currentDimensions().cardHorizontalPadding else currentDimensions().zero,
            vertical = if (isCard) currentDimensions().cardTopPadding else currentDimensions().zero
        )
        .shadow(
            elevation = if (isCard) TMOTheme.spacingScheme.small else currentDimensions().zero,
            shape = RoundedCornerShape(TMOTheme.spacingScheme.cornerRadius),
        )
        .background(
            if (isCard) {
                // Black or white is picked from the system dark-mode setting, not from the theme's
                // color scheme.
                if (isSystemInDarkTheme()) Color.Black else Color.White
            } else {
                TMOTheme.colorScheme.background.surface
            }
        )

    BoxWithConstraints(
        modifier = baseModifier,
        propagateMinConstraints = false
    ) {
        // spacedBy puts a medium gap only between children that are actually emitted. A section
        // skipped because its text is empty or its list is null adds no gap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(TMOTheme.spacingScheme.large),
            verticalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.medium),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = TMOTheme.spacingScheme.small),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.small)
            ) {
                // The non-card branch uses the larger headline style and never shows a close
                // button, even when closeCta is set.
                if (!interactive.style.isCard) {

                    // The icon is drawn only when its URL is non-empty. An empty URL leaves the
                    // title at the start of the row.
                    if (interactive.iconTitle.url.isNotEmpty()) {
                        Image(
                            painter = networkImagePainter(data = interactive.iconTitle.url),
                            contentDescription = interactive.iconTitle.accessibilityValue,
                            modifier = Modifier.size(TMOTheme.spacingScheme.large)
                        )
                    }

                    // weight(1f) lets the title take all width left over after the optional icon.
                    TWTextView(
                        interactive.title,
                        TMOTheme.typeScheme.headline,
                        TMOTheme.colorScheme.content.primary,
                        modifier = Modifier.weight(1f)
                    )

                } else {
                    if (interactive.iconTitle.url.isNotEmpty()) {
                        Image(
                            painter = networkImagePainter(data = interactive.iconTitle.url),
                            contentDescription = interactive.iconTitle.accessibilityValue,
                            modifier = Modifier.size(TMOTheme.spacingScheme.large)
                        )
                    }
                    // Because the title takes the remaining width, the close button is pushed to
                    // the row's end edge.
                    TWTextView(
                        interactive.title,
                        TMOTheme.typeScheme.title,
                        TMOTheme.colorScheme.content.primary,
                        modifier = Modifier.weight(1f)
                    )

                    // Both conditions must hold. A closeCta on a non-permission variant shows
                    // nothing, and so does a permission variant without a closeCta.
                    if (interactive.closeCta != null && isPermissionVariant) {
                        IconButton(
                            onClick = { onCloseCTAClick(interactive) },
                            modifier = Modifier.size(TMOTheme.spacingScheme.large)
                        ) {
                            Icon(
                                painter = iconPainter(icon = TMOIcon.CLOSE_OUTLINED),
                                contentDescription = stringResource(R.string.globalCloseLabel),
                                modifier = Modifier.size(TMOTheme.spacingScheme.large),
                                tint = TMOTheme.colorScheme.content.primary
                            )
                        }
                    }
                }
            }

                // An empty description emits nothing, so no extra spacing is added.
                if (interactive.description.value.isNotEmpty()) {
                    TWTextView(
                        interactive.description,
                        TMOTheme.typeScheme.body,
                        TMOTheme.colorScheme.content.primary,
                        onLinkClick = onLinkClick
                    )
                }

            if (isPermissionVariant) {
                // A null list skips the button stack. Buttons are always stacked vertically, and
                // each tap goes to onStackedCTAClick.
                interactive.stackedCTAs.list?.let {
                    TWButtonStack(
                        modifier = Modifier.fillMaxWidth(),
                        stackSpacing = TMOTheme.spacingScheme.small,
                        buttonStack = ButtonStack(ButtonStackAlignment.Vertical.value, it),
                        onButtonClick = onStackedCTAClick
                    )
                }
            }

            if (interactive.bottomCopy.value.isNotEmpty()) {
                // The caption uses fixed grays chosen by system dark mode: light gray on dark,
                // dark gray on light. Unlike the other texts, it does not use the theme content
                // color.
                val textColor = if (isSystemInDarkTheme()) {
                    Color.LightGray
                } else {
                    Color.DarkGray
                }

                TWTextView(
                    interactive.bottomCopy,
                    TMOTheme.typeScheme.caption,
                    textColor,
                    onLinkClick = onLinkClick
                )
            }
        }
    }
}
