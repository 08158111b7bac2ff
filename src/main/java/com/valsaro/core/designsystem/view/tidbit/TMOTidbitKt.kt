/*
 * Renders a full-width, rounded, shadowed card that shows an info icon with a message, an optional
 * title and an optional action button. Control branches twice. The title decides whether the icon
 * sits beside the title with the body indented below it, or beside the body itself. The action
 * decides whether a small monochrome tertiary button is added, indented by the same icon width,
 * and how much space follows at the bottom. Every size, color and spacing value is read from
 * TMOTheme, so the card follows whichever theme is active.
 */
package com.valsaro.core.designsystem.view.tidbit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonColorScheme
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonContent
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonSize
import com.valsaro.core.designsystem.view.text.TMOLeadingIconText

/**
 * Only body is required; with title and action left null the card is just icon plus body, with
 * large spacing above and below. The caller's modifier comes before fillMaxWidth, so a caller
 * width wins: width(343.dp).fillMaxWidth() lays out at 343.dp.
 */
@Composable
fun TMOTidbit(
    body: String,
    modifier: Modifier = Modifier,
    title: String? = null,
    action: TMOTidbitAction? = null
) {
    // One shape is shared by the shadow and the clip, so the shadow outline matches the rounded
    // corners of the content.
    val tidbitShape = RoundedCornerShape(TMOTheme.borderScheme.cornerRadius)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .shadow(TMOTheme.elevationScheme.closeShadow, shape = tidbitShape)
            .background(TMOTheme.colorScheme.background.secondary)
            .clip(tidbitShape),
    ) {
        // Merging descendants gives accessibility services a single node, so the title, body and
        // icon description are read together.
        Column(
            modifier = Modifier
                .padding(horizontal = TMOTheme.spacingScheme.large)
                .semantics(mergeDescendants = true) {}
        ) {
            // The top gap is large whether or not a title is present.
            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.large))
            if (title != null) {
                // The title carries the icon; the body is indented to line up with it.
                TMOLeadingIconText(
                    text = title,
                    icon = { TOOSInfoIcon() },
                    iconSize = DpSize(TMOTheme.spacingScheme.small + 24.dp, 24.dp),
                    iconContentDescription = "info",
                )
                // The body is indented by small + 24.dp so it sits under the title text rather
                // than under the icon.
                Text(
                    text = body,
                    color = TMOTheme.colorScheme.text.secondary,
                    style = TMOTheme.typeScheme.body,
                    modifier = Modifier.padding(start = TMOTheme.spacingScheme.small + 24.dp)
                )
            } else {
                // Without a title, the body takes the icon slot and gets the body style and
                // secondary color itself. Its text then starts at the same offset it would have
                // under a title, small + 24.dp wide by 24.dp tall.
                TMOLeadingIconText(
                    text = body,
                    icon = { TOOSInfoIcon() },
                    modifier = Modifier,
                    style = TMOTheme.typeScheme.body,
                    color = TMOTheme.colorScheme.text.secondary,
                    iconSize = DpSize(TMOTheme.spacingScheme.small + 24.dp, 24.dp),
                    iconContentDescription = "info",
                )
            }
            // The action row and the bottom spacing are chosen together, so the two variants end
            // with different gaps below their last line.
            if (action != null) {
                Row {
                    // This spacer matches the icon slot width, so the button starts in line with
                    // the text column and not under the icon.
                    Spacer(modifier = Modifier.width(TMOTheme.spacingScheme.small + 24.dp))
                    // Label, click handler, enabled state and content description are passed
                    // straight through from the action.
                    TMOTertiaryButtonContent(
                        label = action.learnMoreLabel,
                        onClick = action.onClick,
                        modifier = Modifier
                            .semantics(mergeDescendants = true) {},
                        size = TMOTertiaryButtonSize.SMALL,
                        enabled = action.enabled,
                        colorScheme = TMOTertiaryButtonColorScheme.MONOCHROME,
                        contentDescription = action.description,
                    )
                }
                // With an action, only extraSmall spacing follows the button.
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.extraSmall))
            } else {
                // Without an action, the card closes with the same large gap it opened with.
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.large))
            }
        }
    }
}
