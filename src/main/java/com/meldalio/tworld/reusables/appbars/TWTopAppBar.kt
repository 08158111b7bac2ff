/*
 * A Compose top app bar drawn as a full-width rectangular card whose colour, elevation,
 * background, content slots and tab strip all come from one configuration object. Inside the card
 * a Box lets an optional background sit beneath a Column, and the Column stacks a padded content
 * row above an optional navigation bar. The leading, central and trailing slots fill the row in
 * that order, with an optional weighted spacer before the trailing slot. Private composable
 * lambdas build icons, buttons and labels, and two previews render the bar, one of them with tabs.
 */
package com.meldalio.tworld.reusables.appbars

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.footnoteTextStyle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.RectangleShape
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

/**
 * The tint is read from the theme each time this composes, so it follows theme changes; a null
 * content description keeps the icon out of accessibility labels.
 */
private val topBarIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_ds_exchange),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours.icon.tint
    )
}

private val emptyIconButton: @Composable RowScope.() -> Unit = {
    IconButton(onClick = {}, content = topBarIcon)
}

/**
 * Lays out a footnote-styled label, an 8 dp gap and a down-arrow icon, all aligned to the top of
 * the row.
 */
private val myGatewayTitle: @Composable RowScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        com.meldalio.tworld.reusables.texts.TWText(
            text = "My 5G Gateway",
            style = com.meldalio.tworld.reusables.texts.textstyles.footnoteTextStyle
        )
        androidx.compose.foundation.layout.Spacer(
            modifier = Modifier
                .width(8.dp)
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_ds_arrow_down),
            contentDescription = null,
            tint = LocalTWTheme.current.currentColours.icon.tint
        )
    }
}

/**
 * The container colour is made transparent so only the title content shows; the click handler does
 * nothing.
 */
private val filledTonalButtonContent: @Composable RowScope.() -> Unit = {
    FilledTonalButton(
        onClick = {},
        colors = ButtonDefaults.filledTonalButtonColors(containerColor = Color.Transparent),
        content = myGatewayTitle
    )
}

private val secondaryIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_ds_trash_filled),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours.icon.tint
    )
}

private val trailingIconButton: @Composable RowScope.() -> Unit = {
    IconButton(onClick = {}, content = secondaryIcon)
}

private val meTabLabel: @Composable RowScope.() -> Unit = {
    TWText(text = "Me tab", style = footnoteTextStyle)
}

private val trailingIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_ds_trash_filled),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours.icon.tint
    )
}

private val iconButtonContent: @Composable RowScope.() -> Unit = {
    IconButton(onClick = {}, content = trailingIcon)
}

@Composable
fun TWTopAppBar(
    configuration: TWAppBarConfiguration,
    useEqualSpacing: Boolean = false
) {

    // Brings the configuration's properties into scope so the body reads them without a qualifier.
    with(configuration) {

        // When optionalSurfaceTint is null, the container colour falls back to the theme's
        // navigation background; the elevation comes straight from the configuration.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RectangleShape,
            colors = CardDefaults.cardColors(
                containerColor = optionalSurfaceTint ?: LocalTWTheme.current.currentColours.navigation.backgroundColor
            ),
            elevation = CardDefaults.cardElevation(elevation)
        ) {

            // Box draws children in order, so the background content is painted first and the
            // Column is drawn over it.
            Box {

                // Called with the Box scope as receiver; when null, nothing is drawn behind the
                // content.
                optionalBackgroundImageContent?.invoke(this)

                // adjust for status bar height of full screen screens, when needed
                val statusBarAdjustment = if(addStatusBarPaddingWhenFullScreen) {
                    // The status bar inset is unwrapped to a plain float and turned back into dp
                    // below. For example, a 24 dp inset gives a top padding of 24 dp, while the 4
                    // dp bottom padding is applied either way.
                    WindowInsets.statusBars.asPaddingValues().calculateTopPadding().value
                } else 0f

                Column(
                    modifier = Modifier
                        .padding(top = statusBarAdjustment.dp, bottom = 4.dp)
                ) {

                    // With centring on, the row takes the full width and SpaceBetween pushes the
                    // first slot to the start and the last to the end, with any middle slot
                    // centred between them; with it off, the slots pack at the start and the row
                    // is only as wide as its content.
                    Row(
                        modifier = Modifier
                            .padding(horizontal = LocalTWValues.current.spacing.horizontal)
                            .then(
                                if (shouldCenterContent) {
                                    Modifier.fillMaxWidth()
                                } else Modifier
                            ),
                        horizontalArrangement = if (shouldCenterContent) {
                            Arrangement.SpaceBetween
                        } else Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {


                        optionalLeadingContent?.invoke(this)

                        optionalCentralContent?.invoke(this)

                        // A weight of 1 with fill takes all leftover width, so the trailing slot
                        // is pushed to the far edge even when centring is off.
                        if (shouldAddContentSpacer) {
                            Spacer(modifier = Modifier.weight(1f, true))
                        }

                        optionalTrailingContent?.invoke(this)

                    }

                    // The tab strip appears only when tabs are given. A missing selection check
                    // marks no tab as selected, and a missing label tint falls back to the theme's
                    // navigation text colour.
                    optionalTabs?.let { tabs ->

                        TWNavigationBar(
                            modifier = Modifier,
                            tabs = tabs,
                            isTabSelected = isTabSelected ?: { _ -> false },
                            useEqualSpacing = useEqualSpacing,
                            navLabelTint = navLabelTint ?: LocalTWTheme.current.currentColours.navigation.textColor,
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

@Preview
@Composable
private fun TWTopAppBarPreview_MeTab() {

    // Fills only the leading and trailing slots, so the bar shows a single row without tabs and
    // uses the configuration's defaults for everything else.
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalLeadingContent = { Text(text = "Me") },
            optionalTrailingContent = { IconButton(onClick = {}) { Text(text = "\u2026") } },
        )
    )

}

@Preview
@Composable
private fun TWTopAppBarPreview_ConnectTab() {

    // Each destination is built from two strings; the list order is the order passed to the
    // navigation bar.
    val tabs = listOf(
        TWAppBarTabDestination("overview", "Overview"),
        TWAppBarTabDestination("devices", "Devices")
    )

    // Here the central slot holds an 8 dp spacer between the leading label and the trailing
    // button, and the tabs render below that row.
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalLeadingContent = { Text(text = "Connect") },
            optionalCentralContent = { Spacer(modifier = Modifier.width(8.dp)) },
            optionalTrailingContent = { IconButton(onClick = {}) { Text(text = "\u2026") } },
            optionalTabs = tabs,
        )
    )

}
