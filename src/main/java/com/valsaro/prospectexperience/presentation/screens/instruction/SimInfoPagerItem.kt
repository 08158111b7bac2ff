/*
 * Draws one page of an instruction pager from a PagerItemState as a bordered, rounded card. The
 * card holds an optional title, a full-width image and a centred status row with an icon and a
 * message. Its inner texts are hidden from accessibility services and replaced by one description
 * taken from the state, so a screen reader treats the page as a single node. The status row uses
 * either an info/error look or a success look, chosen only from the message text.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.prospectexperience.R as AppR
import com.valsaro.prospectexperience.presentation.screens.instruction.availability.PagerItemState

@Composable
fun SimInfoPagerItem(pagerItemState: PagerItemState) {
    // Spacing tokens are read from the theme once and reused below for the corner radius, the
    // padding and the gaps.
    val spacing = TMOTheme.spacingScheme

    // Border and clip use the same rounded shape, and clip comes before background so the fill
    // stays inside the corners. Because padding follows defaultMinSize, the 400dp minimum height
    // includes the vertical section padding.
    Column(
        modifier = Modifier
            .border(
                1.dp,
                TMOTheme.colorScheme.border.primary,
                RoundedCornerShape(spacing.cornerRadius)
            )
            .clip(RoundedCornerShape(spacing.cornerRadius))
            .background(TMOTheme.colorScheme.surface.primary)
            .defaultMinSize(minHeight = 400.dp)
            .padding(vertical = spacing.sectionSpacing)
            .clearAndSetSemantics {
                // A null description becomes an empty label. Because clearAndSetSemantics drops
                // the children's semantics, the title and message are not read out separately.
                contentDescription = pagerItemState.contentDescription ?: ""
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title and its spacer are laid out only when a title exists. An empty but non-null
        // title still adds the padding and the gap.
        if (pagerItemState.title != null) {

            Text(
                text = pagerItemState.title.orEmpty(),
                modifier = Modifier.padding(
                    start = spacing.small,
                    end = spacing.small,
                    bottom = spacing.small
                ),
                style = TMOTheme.typeScheme.subtitle,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(spacing.small))
        }

        // Callers must supply a real drawable id, because the default 0 in PagerItemState names no
        // resource. The image has no content description of its own because the card's semantics
        // replace it.
        Image(
            painter = painterResource(id = pagerItemState.imageSourceId),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = spacing.medium,
                    top = 0.dp,
                    end = spacing.small
                ),
            contentScale = ContentScale.FillWidth
        )

        // This gap separates the image from the status row, whatever the title state.
        Spacer(modifier = Modifier.height(spacing.small))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The info icon and the error colour are used only when the message exactly equals this string.
            // Any other text, or null, gets the success icon and the primary text colour. Color.Unspecified keeps
            // the drawable's own colors.
            Icon(
                painter = painterResource(
                    id = if (pagerItemState.message == "eSIM not available") AppR.drawable.ic_info else AppR.drawable.ic_success
                ),
                contentDescription = null,
                tint = Color.Unspecified,
            )
            // Only the colour in the theme's body style is replaced, so the font and size still
            // come from the typography scheme.
            Text(
                text = pagerItemState.message.orEmpty(),
                modifier = Modifier.padding(start = spacing.small),
                style = TMOTheme.typeScheme.body.copy(color = if (pagerItemState.message == "eSIM not available") TMOTheme.colorScheme.text.error else TMOTheme.colorScheme.text.primary),
            )
        }
    }
}
