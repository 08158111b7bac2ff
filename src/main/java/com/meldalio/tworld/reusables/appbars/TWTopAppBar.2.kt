package com.meldalio.tworld.reusables.appbars

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

@Composable
fun TWTopAppBar(
    configuration: TWAppBarConfiguration,
    useEqualSpacing: Boolean = false
) {

    with(configuration) {

        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RectangleShape,
            colors = CardDefaults.cardColors(
                containerColor = optionalSurfaceTint ?: LocalTWTheme.current.currentColours.topAppBar.background
            ),
            elevation = CardDefaults.cardElevation(elevation)
        ) {

            Box {

                // Box draws children in order, so the background image sits beneath the bar
                // content.
                optionalBackgroundImageContent?.invoke()

                // adjust for status bar height of full screen screens, when needed
                val statusBarAdjustment = if(addStatusBarPaddingWhenFullScreen) {
                    // The inset's Dp is taken as a plain float and turned back into dp below, so
                    // the top padding equals the status bar height, or 0 when the flag is off.
                    WindowInsets.statusBars.asPaddingValues().calculateTopPadding().value
                } else 0f

                Column(
                    modifier = Modifier
                        .padding(top = statusBarAdjustment.dp, bottom = 4.dp)
                ) {

                    Row(
                        modifier = Modifier
                            .padding(horizontal = LocalTWValues.current.spacing.horizontal)
                            .then(
                                if (shouldCenterContent) {
                                    // Without full width the row only wraps its children, and
                                    // SpaceBetween would have no spare width to spread.
                                    Modifier.fillMaxWidth()
                                } else Modifier
                            ),
                        horizontalArrangement = if (shouldCenterContent) {
                            // Spreads the leading, central and trailing content across the full
                            // width.
                            Arrangement.SpaceBetween
                        } else Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {


                        optionalLeadingContent?.invoke()

                        optionalCentralContent?.invoke()

                        if (shouldAddContentSpacer) {
                            // The weighted spacer fills the leftover width and pushes the trailing
                            // content to the end edge.
                            Spacer(modifier = Modifier.weight(1f, true))
                        }

                        optionalTrailingContent?.invoke()

                    }

                    // The navigation bar is drawn only when tabs are given; it sits under the row
                    // inside the same padded column.
                    optionalTabs?.let { tabs ->

                        TWNavigationBar(
                            modifier = Modifier,
                            tabs = tabs,
                            isTabSelected = isTabSelected ?: { _ -> false },
                            useEqualSpacing = useEqualSpacing,
                            labelTint = navLabelTint ?: LocalTWTheme.current.currentColours.navigationBar.label,
                            onTabClicked = onTabClicked,
                        )

                    }

                }

            }

        }

    }

}



//—————————————————————————————————————————————————————————————————————————————————————————————
// Previews
//—————————————————————————————————————————————————————————————————————————————————————————————

@PreviewComponent
@Composable
private fun TWTopAppBarPreview_MeTab() {

    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalLeadingContent = { Text(text = "Me") },
            optionalTrailingContent = { IconButton(onClick = {}) { Text(text = "\u2026") } },
        )
    )

}

@PreviewComponent
@Composable
private fun TWTopAppBarPreview_ConnectTab() {

    val tabs = listOf(
        TWAppBarTabDestination("overview", "Overview"),
        TWAppBarTabDestination("devices", "Devices")
    )

    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalLeadingContent = { Text(text = "Connect") },
            optionalCentralContent = { Spacer(modifier = Modifier.width(8.dp)) },
            optionalTrailingContent = { IconButton(onClick = {}) { Text(text = "\u2026") } },
            optionalTabs = tabs,
        )
    )

}
