/*
 * Renders a labelled card whose body is shown or hidden by a chevron button in its header row. One
 * remembered flag, expanded, drives both the header icon and whether the body lambda is composed
 * at all. The caller supplies the body as a ColumnScope lambda and receives small padding to apply
 * itself. Toggling is gated by enabled, and outlined only adds a gray border.
 */
package com.valsaro.debug.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOIconButton
import com.valsaro.core.model.common.enums.FontWeight
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Font
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.components.TWText

@Composable
fun TMTExpandableContainer(
    modifier: Modifier = Modifier,
    label: String,
    enabled: Boolean,
    outlined: Boolean,
    content: @Composable ColumnScope.(contentPadding: PaddingValues) -> Unit
) {
    // Starts collapsed; remember keeps the flag across recompositions but not across configuration
    // changes.
    var expanded by remember { mutableStateOf(false) }
    // The vertical outer padding sits outside the clipped, filled card, and the medium padding
    // comes last so it lands inside the background and border, whose 8dp corner is independent of
    // the clip radius.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(0.dp, TMOTheme.spacingScheme.small)
            .clip(RoundedCornerShape(TMOTheme.spacingScheme.medium))
            .background(TMOTheme.colorScheme.background.surface)
            .then(if (outlined) Modifier.border(1.dp, Color.Gray, RoundedCornerShape(8.dp)) else Modifier)
            .padding(TMOTheme.spacingScheme.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxSize().padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TWText(
                textModel = Text(
                    textStyle = TextStyle(
                        font = Font(size = 16, style = FontWeight.BOLD.value)
                    ),
                    value = label
                )
            )
            // The icon and the content description below are both recomputed from expanded on each
            // recomposition.
            val icon = if(expanded) TMOIcon.CHEVRON_TOP else TMOIcon.CHEVRON_DOWN

            // The section can only be toggled while the container is enabled.
            TMOIconButton(icon, {
                // The button stays clickable when disabled and the tap does nothing, so a section
                // that is already open stays open.
                if (enabled) {
                    expanded = !expanded
                }
            },  contentDescription = if(expanded) "collapse section" else "expand section")

        }
        Box(
            modifier = Modifier.fillMaxSize().background(TMOTheme.colorScheme.background.surface),
            contentAlignment = Alignment.TopStart
        ) {
            // Collapsing removes the body from composition, so state the content remembers is
            // recreated on the next expand.
            if (expanded) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The small spacing is only passed in on every side; content must apply it
                    // itself to be inset.
                    content(
                        PaddingValues(
                            TMOTheme.spacingScheme.small
                        )
                    )
                }
            }

        }
    }
}
