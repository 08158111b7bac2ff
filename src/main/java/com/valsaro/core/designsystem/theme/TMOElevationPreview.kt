/*
 * Shows the elevation components in preview screens. The first scenario keeps three remembered
 * option indices, each driven by its own chip row. One index colors an outer rounded container,
 * and the other two set the background and shadow of an inner TMOElevation card whose text echoes
 * the chosen labels. A chip tap writes to its state, which recomposes everything that reads it.
 * The second scenario draws one fixed card with the close background and shadow.
 */
package com.valsaro.core.designsystem.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
fun TMOElevationScenario1Preview(style: PreviewStyle) {
    // remember keeps the three indices across recompositions; each starts at 0, so the preview
    // opens with every option on Close.
    val containerBackgroundSelectedItem = remember { mutableIntStateOf(0) }
    val backgroundSelectedItem = remember { mutableIntStateOf(0) }
    val shadowSelectedItem = remember { mutableIntStateOf(0) }
    PreviewTheme(style = style) {
        // This row sits outside the container it controls, so it is not painted by the color it
        // selects.
        TMOElevationConfigurationSession(
            title = "Container background",
            selectedItemState = containerBackgroundSelectedItem.intValue,
            onChangeItemState = {
                containerBackgroundSelectedItem.intValue = it
            }
        )
        // The container is drawn in the selected option's color behind a rounded shape; choosing
        // None (3) paints it with the theme's primary background.
        Column(
            modifier = Modifier
                .padding(vertical = TMOTheme.spacingScheme.small)
                .background(
                    containerBackgroundSelectedItem.intValue.elevationColor(),
                    RoundedCornerShape(TMOTheme.borderScheme.cornerRadius)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TMOElevationConfigurationSession(
                title = "Background",
                selectedItemState = backgroundSelectedItem.intValue,
                onChangeItemState = {
                    backgroundSelectedItem.intValue = it
                }
            )
            TMOElevationConfigurationSession(
                title = "Shadow",
                selectedItemState = shadowSelectedItem.intValue,
                onChangeItemState = {
                    shadowSelectedItem.intValue = it
                }
            )
            Column(
                modifier = Modifier.padding(TMOTheme.spacingScheme.medium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TMOElevation(
                    background = backgroundSelectedItem.intValue.elevationColor(),
                    shadow = when (shadowSelectedItem.intValue) {
                        0 -> TMOTheme.elevationScheme.closeShadow
                        1 -> TMOTheme.elevationScheme.nearShadow
                        2 -> TMOTheme.elevationScheme.farShadow
                        else -> 0.dp
                    },
                    shape = RoundedCornerShape(TMOTheme.borderScheme.cornerRadius),
                    content = {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .padding(horizontal = TMOTheme.spacingScheme.medium)
                                .padding(
                                    top = TMOTheme.spacingScheme.medium,
                                    bottom = TMOTheme.spacingScheme.large
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Labels come from elevationLabel, so they match the chip names for
                            // indices 0 to 3.
                            Text(
                                text = "background: ${backgroundSelectedItem.intValue.elevationLabel()}"
                            )
                            Text(
                                text = "shadow: ${shadowSelectedItem.intValue.elevationLabel()}"
                            )
                        }
                    }
                )
            }
        }
    }
}

@Composable
fun TMOElevationScenario2Preview(style: PreviewStyle) {
    // Static case with no state: it passes the close background and shadow straight to
    // TMOElevation's fixed-value form.
    PreviewTheme(style = style) {
        TMOElevation(
            background = TMOTheme.elevationScheme.closeBackground,
            shadow = TMOTheme.elevationScheme.closeShadow,
            shape = RoundedCornerShape(TMOTheme.borderScheme.cornerRadius),
            content = {
                Text(
                    text = "Example"
                )
            }
        )
    }
}
