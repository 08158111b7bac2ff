/*
 * Renders a tappable header row of text and a chevron icon that shows or hides caller-supplied
 * content below it. One remembered Boolean drives the chevron image, its accessibility description
 * and the animated visibility of the content. A click anywhere in the column flips that Boolean.
 * The preview shows the collapsed row with empty content.
 */
package com.valsaro.commerce.presentation.components.reusable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun ExpandableRow(
    modifier: Modifier = Modifier,
    rowText: String,
    content: @Composable () -> Unit,
    defaultExpand:Boolean=false
) {
    // The state is seeded from defaultExpand only on first composition; remember has no key, so
    // later changes to defaultExpand do not reset it.
    var expanded by remember { mutableStateOf(defaultExpand) }
    // The click target is the whole Column, so taps on the shown content also collapse it unless
    // its own click handlers consume them.
    Column(
        modifier = modifier.clickable { expanded = !expanded },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TWText(
                text = rowText,
                modifier = Modifier
                    .padding(end = TMOTheme.spacingScheme.b),
                color = TMOTheme.colorScheme.dividerBorder.accentBorderThick,
                style = LocalTWTheme.current.currentTypography().typographySfProBodyMedium
            )
            // Open shows the up chevron with the collapse description; closed shows the down
            // chevron with the expand description.
            Icon(
                painter = if(expanded) painterResource(id = R.drawable.ic_directional_chevron_up_small) else painterResource(
                    id = R.drawable.ic_directional_chevron_down_small
                ),
                contentDescription = if (expanded) stringResource(id = R.string.expandable_row_collapse_description) else stringResource(
                    id = R.string.expandable_row_expand_description
                ),
                tint = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick
            )
        }
        // After the exit animation the content leaves composition, so any state it remembers is
        // lost on collapse.
        AnimatedVisibility(visible = expanded) {
            content()
        }
    }
}

@Preview
@Composable
fun ExpandableRowPreview()
{
    val rowText="See breakdown"
    // defaultExpand is omitted, so this starts collapsed.
    ExpandableRow(
       rowText = rowText,
        content = {}
    )
}
