/*
 * Draws one card of the instruction pager from a PagerItemState: an optional title, an image, and
 * an optional status line whose icon and color depend on the message text. The card replaces its
 * children's accessibility semantics with a single description, so a screen reader announces it as
 * one item.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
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
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.presentation.screens.instruction.availability.PagerItemState

@Composable
fun InstructionPagerItem(
    pagerItemState: PagerItemState,
) {
    // Order matters: the border is drawn first, clip then rounds the corners so the surface
    // background stays inside them, heightIn caps the card at 400 dp, and padding comes last so it
    // sits inside the border and background.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .border(
                width = 1.dp,
                color = TMOTheme.colorScheme.border.primary,
                shape = RoundedCornerShape(TMOTheme.spacingScheme.cornerRadius)
            )
            .clip(RoundedCornerShape(TMOTheme.spacingScheme.cornerRadius))
            .background(TMOTheme.colorScheme.surface.primary)
            .heightIn(max = 400.dp)
            .padding(horizontal = TMOTheme.spacingScheme.medium, vertical = TMOTheme.spacingScheme.cornerRadius)
            .clearAndSetSemantics {
                contentDescription = pagerItemState.contentDescription.orEmpty()
            }
    ) {
        // When title is null, both the title and its spacer are skipped, so the image starts right
        // at the top padding.
        pagerItemState.title?.let { text ->
            Text(
                text = text,
                style = TMOTheme.typeScheme.subtitle,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.small))
        }
        // The image gets no description of its own because the card-level semantics cover it;
        // FillWidth scales it to the card width and keeps its aspect ratio.
        Image(
            painter = painterResource(id = pagerItemState.imageSourceId),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.small))
        pagerItemState.message?.let { text ->
            val icon = if (text == "eSIM not available")
                R.drawable.ic_not_available
            else
                R.drawable.ic_check_circle
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )
                Text(
                    text = text,
                    style = TMOTheme.typeScheme.body.copy(
                        color = if (text == "eSIM not available")
                            TMOTheme.colorScheme.text.error
                        else
                            TMOTheme.colorScheme.text.primary
                    ),
                    modifier = Modifier.padding(
                        start = TMOTheme.spacingScheme.small
                    )
                )
            }
        }
    }
}
