/*
 * Builds a Compose screen that lists trackers, each with an on/off switch, under a title bar and a
 * short localized description. AssignTrackerScreen pads for the system bars and stacks
 * CustomTitleAppBar, the description text and TrackerList. TrackerList draws TrackerItemView rows,
 * and each row combines TwTextWithImage with a TWSwitch. Colours, spacing values and localized
 * strings come from composition locals in every composable. The view model is used only by the app
 * bar, which sends it a back-press event carrying the hosting activity.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.textstyles.getAccentTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun AssignTrackerScreen(
    viewModel: AssignTrackerViewModel,
) {

    // Colours and spacing literals are read once here and reused by the whole layout below.
    val colours = LocalTWTheme.current.currentColours()
    val literals = LocalTWValues.current.literals
    // The system bar insets are turned into plain padding values, so the surface content sits
    // between the status bar and the navigation bar instead of drawing under them.
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val navBarHeight = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()


    TWSurface(
        modifier = Modifier.fillMaxSize().padding(bottom = navBarHeight, top = statusBarHeight),
        color = colours.screenBackground.backgroundColor,
    ) {


        Box(

            modifier = Modifier
                .fillMaxSize()
                .background(colours.screenBackground.backgroundColor),

            contentAlignment = Alignment.TopStart
        ) {


            // This horizontal padding applies to every child, and the description text adds the
            // same padding again, so the description is indented twice as far as the app bar and
            // the list.
            Column(
                modifier = Modifier
                    .fillMaxSize().padding(start = literals.horizontalPadding,end = literals.horizontalPadding)
                    .background(colours.screenBackground.backgroundColor),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The view model is handed only to the app bar, which is the one place that sends
                // it events.
                CustomTitleAppBar(viewModel = viewModel, literals = literals)

                Spacer(modifier = Modifier.height(literals.spacing))
                Text(text = getFormattedString(LocalLanguageService.current, R.string.assign_tracker_desc), modifier = Modifier.padding(start = literals.horizontalPadding, end = literals.horizontalPadding))
                Spacer(modifier = Modifier.height(literals.spacing))

                // TrackerList adds its own top and bottom spacing, so the gap above the first row
                // is the spacer here plus that spacing.
                TrackerList(Modifier)

            }
        }
    }

}



/**
 * Draws a rectangular elevated card of headerHeight that wraps a TopAppBar with a back button.
 */
@Composable
fun CustomTitleAppBar(
    viewModel: AssignTrackerViewModel, literals: Literal
) {
    val customColors = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(literals.headerHeight),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = customColors.card.headerColor,
        ),
        elevation = CardDefaults.cardElevation(LocalTWValues.current.cards.elevation)
    ) {
        // The activity is captured so the back-press event can carry it to the view model; this
        // cast throws a ClassCastException if the composition is hosted in a context that is not a
        // ComponentActivity.
        val activity = LocalContext.current as ComponentActivity

        // Only the top inset is applied to the app bar
        val insets = WindowInsets(top = literals.xS)


        // The title is end-aligned at a fixed 17sp on top of the medium text style, and the bar's
        // container colour is the navigation background rather than the card header colour.
        TopAppBar(
            title = {

                Text(
                    text = getFormattedString(
                        LocalLanguageService.current, R.string.select_tracker_screen_title
                    ), modifier = Modifier.weight(1f, fill = true), style = getMediumTextStyle().copy(
                        fontSize = 17.sp, textAlign = TextAlign.End
                    )
                )

            },
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = {
                IconButton(onClick = {
                    viewModel.onEvent(
                        AssignTrackerEvent.OnBackPressed(activity)
                    )
                }) {
                    // The back arrow is tinted with the primary text colour, and its localized
                    // content description gives screen readers a label for the button.
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_back),
                        contentDescription = getFormattedString(languageService, R.string.contentDescription_arrowBack),
                        tint = customColors.text.primary
                    )
                }
            },

            windowInsets = insets,

            colors = TopAppBarDefaults.topAppBarColors(containerColor = customColors.navigation.backgroundColor)

        )
    }
}


/**
 * Draws one tracker row; index is used only to build unique test tags, and showDivider controls
 * whether a divider follows the row.
 */
@Composable
fun TrackerItemView(index: Int, showDivider: Boolean) {

    val twValues = LocalTWValues.current
    val customColors = LocalTWTheme.current.currentColours()



    val modifier = Modifier
        .fillMaxWidth()
        .padding(
            bottom = twValues.literals.spacing
        )

    // The test tag is built from the index, so index 1 gives "kids_watch_school_mode_card_item_1";
    // the row is clickable, but its click handler does nothing.
    Column(
        modifier = modifier.semanticModifier(
            testTag = "kids_watch_school_mode_card_item_$index"
        ).clickable(onClick = {}),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {

            TwTextWithImage(modifier = Modifier.padding(top = twValues.literals.xS),
                startIcon = R.drawable.ic_tracker,
                title = "TRACKER 1",
                titleColor = customColors.text.primary,
                iconTintColor = customColors.text.secondary
            )


            // The switch layoutId follows the same index pattern as the row tag, so tests can find
            // each switch by its row number.
            TWSwitch(

                isChecked = true,
                modifier = Modifier.padding(end = twValues.literals.horizontalPadding),
                layoutId = "kids_watch_school_mode_card_switch_item_$index",
                onCheckedChange = {
                })

        }
        // The small margin separates the row content from the divider or from the next row's
        // bottom padding.
        Spacer(modifier = Modifier.height(twValues.margins.small))

        // Only rows that ask for it draw a divider, which lets the caller leave one off after the
        // last row.
        if (showDivider) {

            TWDivider(
                modifier = Modifier
                    .padding(top = twValues.paddings.small)
            )
        }
    }
}


@Composable
fun TrackerList(modifier: Modifier) {

    val twValues = LocalTWValues.current

    Column(
        modifier = modifier.padding(top = twValues.literals.spacing, bottom =  twValues.literals.spacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Exactly two rows are composed, and only the first passes true, so a divider appears
        // between the rows but not after the last one.
        TrackerItemView(0, true)
        TrackerItemView(1, false)


    }

}


/**
 * Draws an optional icon followed by a title on a coloured background; the background defaults to
 * the theme's accent text colour.
 */
@Composable
fun TwTextWithImage(
    modifier: Modifier = Modifier,
    bgColor: Color = LocalTWTheme.current.currentColours().text.accent,
    startIcon: Int = -1,
    title: String,
    titleTextSize: TextUnit = 16.sp,
    titleColor: Color,
    iconTintColor: Color,
) {
    val twValues = LocalTWValues.current


    // IntrinsicSize.Min makes the row exactly as tall as its tallest child, so the background
    // fills the height of both the 24dp icon and the 22sp text line without stretching.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .background(bgColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // -1 means no start icon
        if (startIcon != -1) {
            // The icon has a null content description, which marks it as decorative because the
            // title text next to it carries the meaning.
            Icon(
                painter = painterResource(startIcon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = iconTintColor
            )
        }

        // The accent style takes the requested font size with a fixed 22sp line height, and copy
        // replaces only its colour with titleColor.
        Text(
            text = title,

            modifier = Modifier.padding(horizontal = twValues.paddings.small),
            style = getAccentTextStyle(
                fontSize = titleTextSize, lineHeight = 22.sp
            ).copy(color = titleColor)
        )

    }
}
